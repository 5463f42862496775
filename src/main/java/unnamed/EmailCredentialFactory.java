package unnamed;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;

public class EmailCredentialFactory {
    public static AuthCredential emailPassword(String email, String password) {
        ArgChecks.checkNotEmpty(email);
        ArgChecks.checkNotEmpty(password);
        return new EmailAuthCredential(email, password, null, null, false);
    }

    public static AuthCredential emailLink(String email, String emailLink) {
        if (!EmailAuthCredential.k2(emailLink)) {
            throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
        }
        return new EmailAuthCredential(email, null, emailLink, null, false);
    }
}
