/* Stand-in for an ad request parcel of the Google Mobile Ads internals (an ad service, not rebuilt): only the
 * CREATOR the app's binder stub reads it with; it carries nothing. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbxf {
    public static final Parcelable.Creator<zzbxf> CREATOR = new Parcelable.Creator<zzbxf>() {
        @Override
        public zzbxf createFromParcel(Parcel source) {
            return new zzbxf();
        }

        @Override
        public zzbxf[] newArray(int size) {
            return new zzbxf[size];
        }
    };
}
