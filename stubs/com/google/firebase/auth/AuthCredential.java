/* Stand-in for Firebase Auth's credential type (a sign-in service, not rebuilt): the base of EmailAuthCredential. */
package com.google.firebase.auth;

public abstract class AuthCredential {
}
