/* Stand-in for an ad request parcel of the Google Mobile Ads internals (an ad service, not rebuilt): only the
 * CREATOR the app's binder stub reads it with; it carries nothing. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbwr {
    public static final Parcelable.Creator<zzbwr> CREATOR = new Parcelable.Creator<zzbwr>() {
        @Override
        public zzbwr createFromParcel(Parcel source) {
            return new zzbwr();
        }

        @Override
        public zzbwr[] newArray(int size) {
            return new zzbwr[size];
        }
    };
}
