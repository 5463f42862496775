/* Stand-in for Firebase Auth's record of a signed-in user (a sign-in service, not rebuilt): a FirebaseUser. */
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.firebase.auth.FirebaseUser;

public class zzx extends FirebaseUser {
    public zzx(String uid, String displayName, String email, String phoneNumber, Uri photoUrl) {
        super(uid, displayName, email, phoneNumber, photoUrl);
    }
}
