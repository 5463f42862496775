/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls. Loads show nothing real; they
 * succeed for a well-formed ad unit id ("ca-app-pub-...") and fail with an error for any other, and a shown ad reports
 * shown, then dismissed, so the app's callbacks run. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** Posts the load's outcome to the main thread, as the SDK answers: loaded for a well-formed unit id, else failed. */
    public static void answer(String adUnitId, Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        boolean valid = adUnitId != null && adUnitId.startsWith("ca-app-pub-");
        new Handler(Looper.getMainLooper()).post(valid ? loaded
                : () -> failed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: " + adUnitId)));
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
