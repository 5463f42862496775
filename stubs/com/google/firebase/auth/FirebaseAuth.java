/* Stand-in for Firebase Auth (a sign-in service, not rebuilt): only the members the app calls. It keeps the signed-in user
 * in memory; setCurrentUser (stand-in only) is how a test, playing the provider's sign-in screen, signs a user in.
 * isSignInWithEmailLink checks a link the way Firebase's email action links are made: mode=signIn with an oobCode. */
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }

    public boolean isSignInWithEmailLink(String link) {
        Uri uri = Uri.parse(link);
        return uri.isHierarchical() && "signIn".equals(uri.getQueryParameter("mode")) && uri.getQueryParameter("oobCode") != null;
    }
}
