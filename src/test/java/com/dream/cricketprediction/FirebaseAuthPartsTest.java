/*
 * Exercises auth helper classes on their own: an API key value type, an email credential factory,
 * a parcel creator for multi-factor info, and a reauthentication task. The reauthenticate helper
 * fills the task with a fixed email credential, the current user and a store lambda that records
 * "key uid" in saved. It then runs the task's API call through TaskApiCall.doExecute with a client
 * whose callback answers at once, so the returned Task is already complete. saved starts empty in
 * each test because JUnit makes a new instance per method.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthPartsTest {
    /**
     * Receives one "token uid" entry per successful store call; both reauthenticate calls in a
     * test append to it.
     */
    private final List<String> saved = new ArrayList<>();

    @Test
    public void apiKeyHoldsAndComparesItsKey() {
        ApiKey key = new ApiKey("k1", null);
        assertEquals("k1", key.getApiKey());
        // A clone must be equal to an instance built from the same key and share its hash code.
        assertEquals(new ApiKey("k1", null), key.clone());
        assertEquals(new ApiKey("k1", null).hashCode(), key.hashCode());
        assertNotEquals(new ApiKey("k2", null), key);
        ApiKey flagged = new ApiKey("k1", null);
        // The flag takes part in equality, so two instances with the same key but different flags
        // differ.
        flagged.flag = true;
        assertNotEquals(flagged, key);
        // An empty key is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new ApiKey("", null));
    }

    @Test
    public void emailCredentialFactoryMakesEmailCredentialsFromAPasswordOrASignInLink() {
        assertTrue(EmailCredentialFactory.emailPassword("a@x.com", "pw") instanceof EmailAuthCredential);
        assertTrue(EmailCredentialFactory.emailLink("a@x.com", "https://x.example/?mode=signIn&oobCode=c1") instanceof EmailAuthCredential);
        // Only a link whose mode is signIn is accepted; the same link with mode resetPassword is
        // refused.
        assertThrows(IllegalArgumentException.class, () -> EmailCredentialFactory.emailLink("a@x.com", "https://x.example/?mode=resetPassword&oobCode=c1"));
        assertThrows(IllegalArgumentException.class, () -> EmailCredentialFactory.emailPassword("a@x.com", ""));
    }

    @Test
    public void multiFactorInfoCreatorReadsBackWhatWasWritten() {
        Parcel parcel = Parcel.obtain();
        // The header marks where the object's fields end, and the creator reads up to that point.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written out of id order (1, 9, 3, 2), so the creator has to place each value
        // by its field id and not by position.
        SafeParcelWriter.writeString(parcel, 1, "first", false);
        SafeParcelWriter.writeInt(parcel, 9, 7);
        SafeParcelWriter.writeTypedList(parcel, 3, Arrays.asList(new PhoneMultiFactorInfo("f1", "+100"), new PhoneMultiFactorInfo("f2", "+200")), false);
        SafeParcelWriter.writeString(parcel, 2, "second", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Reading starts from the rewound position, where the header begins.
        parcel.setDataPosition(0);
        zzag read = (zzag) new MultiFactorInfoCreator().createFromParcel(parcel);
        // Field 1 and field 2 are read back correctly even though the list with id 3 was written
        // between them.
        assertEquals("first second", read.first + " " + read.second);
        assertEquals("+200", read.phoneInfos.get(1).getPhoneNumber());
        assertEquals(2, read.phoneInfos.size());
        assertEquals(3, new MultiFactorInfoCreator().newArray(3).length);
    }

    private Task<AuthResult> reauthenticate(String currentUid, FirebaseUser answered) throws Exception {
        ReauthenticateTask task = new ReauthenticateTask(EmailCredentialFactory.emailPassword("a@x.com", "pw"), null);
        task.firebaseAuth = FirebaseAuth.getInstance();
        task.firebaseUser = new FirebaseUser(currentUid, "Asha", "a@x.com", null, null);
        task.userStore = (key, user) -> saved.add(key + " " + user.getUid());
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        // run the call as the API runs it
        Method doExecute = TaskApiCall.class.getDeclaredMethod("doExecute", Api.AnyClient.class, TaskCompletionSource.class);
        doExecute.setAccessible(true);
        // The fake client answers synchronously with the given user and the token "token", so the
        // source is complete before getTask returns.
        doExecute.invoke(task.createTask(), new AuthApiClient((request, callback) -> callback.onSuccess(answered, "token")), source);
        return source.getTask();
    }

    @Test
    public void reauthenticateTaskSucceedsForTheCurrentUserAndFailsForAnother() throws Exception {
        // The answered uid "U1" differs from "u1" only in case and the test expects success, so
        // the user match ignores case.
        Task<AuthResult> ok = reauthenticate("u1", new FirebaseUser("U1", "Asha", "asha@x.com", null, null));
        assertEquals("asha@x.com", ok.getResult().getUser().getEmail());
        // The store is keyed by the token and receives the answered user, whose uid is "U1".
        assertEquals(Arrays.asList("token U1"), saved);
        Task<AuthResult> mismatch = reauthenticate("u1", new FirebaseUser("u2", "Ben", "b@x.com", null, null));
        // A different user fails the task with status code 17024, and no store call happens, so
        // saved still holds one entry.
        assertEquals(17024, ((ApiException) mismatch.getException()).getStatusCode());
        assertEquals(1, saved.size());
        // A null credential is rejected at construction.
        assertThrows(NullPointerException.class, () -> new ReauthenticateTask(null, null));
    }
}
