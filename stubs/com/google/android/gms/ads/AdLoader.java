/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls. Loads show nothing real; they
 * succeed for a well-formed ad unit id ("ca-app-pub-...") and fail with an error for any other, and a shown ad reports
 * shown, then dismissed, so the app's callbacks run. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(builder.adUnitId, () -> builder.nativeListener.onNativeAdLoaded(new NativeAd()),
                error -> builder.adListener.onAdFailedToLoad(error));
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
