/*
 * Reauthenticates a user with a credential. The constructor builds a request from the credential
 * and value, createTask sends that request to the service, and doExecute accepts the user only if
 * the uid matches the current user's.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzmq;
import com.google.android.gms.internal.firebase_auth_api.zzxg;
import com.google.firebase.FirebaseError;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

public final class ReauthenticateTask
  extends TypedTask<AuthResult, AuthCallback>
{
  public final zzmq request;
  
  public ReauthenticateTask(AuthCredential credential, String value)
  {
    super(2);
    // A null credential throws here, before any request is built.
    Preconditions.checkNotNull(credential, "credential cannot be null");
    zzxg credentialRequest = AuthRequests.createRequest(credential, value);
    credentialRequest.b2(false);
    request = new zzmq(credentialRequest);
  }
  
  @Override
  public final String getOperationName()
  {
    return "reauthenticateWithCredentialWithData";
  }
  
  @Override
  public final TaskApiCall<AuthApiClient, AuthResult> createTask()
  {
    return TaskApiCall.<AuthApiClient, AuthResult>builder().run((client, taskSource) -> {
      // A new result callback, bound to this task and the call's task source, is stored before the
      // request goes out. The service call passes the task's statusCallback.
      resultCallback = new ResultCallback<>(this, taskSource);
      client.getService().reauthenticate(request, statusCallback);
    }).build();
  }
  
  @Override
  public final void doExecute()
  {
    // Looks up the user from the task's firebaseAuth and user fields.
    zzx storedUser = UserStore.getUser(firebaseAuth, user);
    // The reauthenticated account must be the current user.
    if (firebaseUser.getUid().equalsIgnoreCase(storedUser.getUid()))
    {
      userStore.save(userKey, storedUser);
      setResult(new zzr(storedUser));
    }
    else
    {
      setFailure(new Status(FirebaseError.ERROR_USER_MISMATCH));
    }
  }
}
