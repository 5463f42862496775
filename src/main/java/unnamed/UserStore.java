package unnamed;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzx;

/** Makes the signed-in user's record from the account the sign-in service answered (one FirebaseAuth in this app). */
public final class UserStore {
    public static zzx getUser(FirebaseAuth auth, FirebaseUser account) {
        return new zzx(account.getUid(), account.getDisplayName(), account.getEmail(), account.getPhoneNumber(), account.getPhotoUrl());
    }
}
