/*
 * Builds Firebase email credentials, either from an email and a password or from an email and a
 * sign-in link.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuth;

public class EmailCredentialFactory {
    public static AuthCredential emailPassword(String email, String password) {
        // checkNotEmpty rejects null or empty strings, so blank values fail before any credential
        // is built.
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        return new EmailAuthCredential(email, password, null, null, false);
    }

    public static AuthCredential emailLink(String email, String emailLink) {
        // Link validity is judged by the default FirebaseAuth instance, and the email is not
        // checked on this path.
        if (!FirebaseAuth.getInstance().isSignInWithEmailLink(emailLink)) {
            throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
        }
        return new EmailAuthCredential(email, null, emailLink, null, false);
    }
}
