package unnamed;

import com.google.firebase.auth.internal.zzx;

/** Keeps the user a sign-in call signed in, with the key the service gave it. */
public interface AuthCallback {
    void save(String userKey, zzx user);
}
