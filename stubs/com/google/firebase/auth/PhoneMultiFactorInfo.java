/* Stand-in for Firebase Auth's phone second factor (a sign-in service, not rebuilt): its uid and phone number, written
 * to and read from a Parcel. */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneMultiFactorInfo implements Parcelable {
    private final String uid, phoneNumber;

    public PhoneMultiFactorInfo(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(phoneNumber);
    }

    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new Parcelable.Creator<PhoneMultiFactorInfo>() {
        @Override
        public PhoneMultiFactorInfo createFromParcel(Parcel source) {
            return new PhoneMultiFactorInfo(source.readString(), source.readString());
        }

        @Override
        public PhoneMultiFactorInfo[] newArray(int size) {
            return new PhoneMultiFactorInfo[size];
        }
    };
}
