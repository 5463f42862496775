/*
 * Parcelable creator that rebuilds ProofOfPayment through its Parcel constructor and allocates
 * ProofOfPayment arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.paypal.android.sdk.payments.ProofOfPayment;

public final class ProofOfPaymentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProofOfPayment(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProofOfPayment[i];
    }
}
