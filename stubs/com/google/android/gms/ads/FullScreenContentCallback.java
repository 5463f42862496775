/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls. Loads show nothing real; they
 * succeed for a well-formed ad unit id ("ca-app-pub-...") and fail with an error for any other, and a shown ad reports
 * shown, then dismissed, so the app's callbacks run. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    /** What a full-screen ad does when shown here: reports shown, then dismissed, on the main thread. */
    public static void present(FullScreenContentCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
