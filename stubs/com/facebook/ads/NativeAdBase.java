/* Stand-in for Meta Audience Network (an ad service, not rebuilt): only the members the app calls. Loads show nothing
 * real; they succeed for a well-formed placement id ("<digits>_<digits>") and fail with an error for any other, and a
 * shown interstitial reports displayed, then dismissed, so the app's listeners run. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** A loaded native ad here carries no creative: its texts are empty and it has no call to action. */
public abstract class NativeAdBase extends AdBase {
    View registeredView;

    NativeAdBase(String placementId) {
        super(placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void downloadMedia() {
        new Handler(Looper.getMainLooper()).post(() -> ((NativeAdListener) listener).onMediaDownloaded(this));
    }

    void register(View view, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
