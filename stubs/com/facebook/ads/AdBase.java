/* Stand-in for Meta Audience Network (an ad service, not rebuilt): only the members the app calls. Loads show nothing
 * real; they succeed for a well-formed placement id ("<digits>_<digits>") and fail with an error for any other, and a
 * shown interstitial reports displayed, then dismissed, so the app's listeners run. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** The shared load of the stand-in's ads: the answer comes on the main thread, as the SDK gives it. */
abstract class AdBase implements Ad {
    final String placementId;
    AdListener listener;
    boolean loaded;

    AdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && placementId.matches("\\d+_\\d+");
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill for placement " + placementId));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
