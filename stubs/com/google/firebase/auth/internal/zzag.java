/* Stand-in for a Firebase Auth record read from a parcel (a sign-in service, not rebuilt): two strings and a list of
 * phone second factors, as it is made with. */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.List;

public class zzag {
    public final String first, second;
    public final List<PhoneMultiFactorInfo> phoneInfos;

    public zzag(String first, String second, List<PhoneMultiFactorInfo> phoneInfos) {
        this.first = first;
        this.second = second;
        this.phoneInfos = phoneInfos;
    }
}
