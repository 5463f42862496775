/* Stand-in for Stripe Android's com.stripe.android.ApiResultCallback (billing is not rebuilt): the callback of Stripe's
 * requests, with the two members StripePaymentActivity implements. See stubs/com/stripe/android/Stripe.java. */
package com.stripe.android;

import androidx.annotation.NonNull;

public interface ApiResultCallback<ResultType> {
    void onSuccess(@NonNull ResultType result);

    void onError(@NonNull Exception e);
}
