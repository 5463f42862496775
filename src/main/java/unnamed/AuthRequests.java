package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzxg;
import com.google.firebase.auth.AuthCredential;

/** Turns a credential into the request the sign-in service takes. */
public final class AuthRequests {
    public static zzxg createRequest(AuthCredential credential, String value) {
        return new zzxg(credential, value);
    }
}
