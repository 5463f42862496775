/* Stand-in for Firebase Auth's reauthenticate request (a sign-in service, not rebuilt): the sign-in request it wraps. */
package com.google.android.gms.internal.firebase_auth_api;

public class zzmq {
    public final zzxg request;

    public zzmq(zzxg request) {
        this.request = request;
    }
}
