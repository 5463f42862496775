/* Stand-in for Firebase Auth's request for a sign-in with a credential (a sign-in service, not rebuilt): what it is
 * made with, and the flag b2 sets. */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.AuthCredential;

public class zzxg {
    public final AuthCredential credential;
    public final String value;
    public boolean flag;

    public zzxg(AuthCredential credential, String value) {
        this.credential = credential;
        this.value = value;
    }

    public void b2(boolean flag) {
        this.flag = flag;
    }
}
