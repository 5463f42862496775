/* Stand-in for Firebase Auth's email credential (a sign-in service, not rebuilt): it holds what it is made with. */
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email, password, emailLink, cachedState;
    private final boolean linked;

    public EmailAuthCredential(String email, String password, String emailLink, String cachedState, boolean linked) {
        this.email = email;
        this.password = password;
        this.emailLink = emailLink;
        this.cachedState = cachedState;
        this.linked = linked;
    }
}
