/* Stand-in for Firebase Auth's sign-in result (a sign-in service, not rebuilt): the signed-in user. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
