package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * A call to the sign-in service. createTask's call sends the request with statusCallback; the service answers through it
 * with the account and its key (then doExecute turns them into the result) or with a failure status. The caller sets
 * firebaseAuth, firebaseUser and userStore before running it.
 */
public abstract class TypedTask<R, C> {
    public final int kind;
    public FirebaseAuth firebaseAuth;
    public FirebaseUser firebaseUser;
    public C userStore;
    public FirebaseUser user;
    public String userKey;
    public ResultCallback<R> resultCallback;
    public final StatusCallback statusCallback = new StatusCallback();

    public TypedTask(int kind) {
        this.kind = kind;
    }

    public abstract String getOperationName();

    public abstract TaskApiCall<AuthApiClient, R> createTask();

    public abstract void doExecute();

    public void setResult(R result) {
        resultCallback.setResult(result);
    }

    public void setFailure(Status status) {
        resultCallback.setFailure(status);
    }

    /** How the service answers this call. */
    public final class StatusCallback {
        public void onSuccess(FirebaseUser account, String key) {
            user = account;
            userKey = key;
            doExecute();
        }

        public void onFailure(Status status) {
            setFailure(status);
        }
    }
}
