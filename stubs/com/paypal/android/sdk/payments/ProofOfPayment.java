/* Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.ProofOfPayment (billing is not rebuilt): a
 * payment's id and state as a Parcel carries them. The (Parcel, byte) constructor, package-private in the SDK, is
 * public here so that ProofOfPaymentCreator reaches it. */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProofOfPayment implements Parcelable {
    private final String paymentId;
    private final String state;

    public ProofOfPayment(Parcel parcel, byte unused) {
        paymentId = parcel.readString();
        state = parcel.readString();
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(paymentId);
        parcel.writeString(state);
    }
}
