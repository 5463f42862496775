/*
 * Wraps one app-open ad for the activity given at construction. loadAd reads the unit id from the
 * app's private preferences, requests the ad and keeps it. showAd then hands the kept ad to the
 * same activity. Both methods answer only through AdCallback, so a caller has to wait for loadAd's
 * onComplete before showAd can display anything.
 */
package com.dream.cricketprediction;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The app-open ad: loaded with the "AppOpenID" unit the settings stored, then shown over the activity once. */
public class AppOpenManager {
    /**
     * Reports how a load or a show ended; onError carries the ad SDK's message, or a fixed text
     * when showAd finds nothing loaded.
     */
    public interface AdCallback {
        void onComplete();

        void onError(String message);
    }

    private final Activity activity;
    /**
     * Set only by a successful load and cleared as soon as showAd takes it, so each loaded ad can
     * be shown at most once and a second show needs a new load.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(AdCallback callback) {
        // A missing "AppOpenID" key gives an empty unit id, which is passed to the SDK unchanged.
        String unitId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID", "");
        AppOpenAd.load(activity, unitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                callback.onComplete();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /** Shows the loaded ad; the callback runs when it is closed, or at once with an error when none is loaded. */
    public void showAd(AdCallback callback) {
        if (appOpenAd == null) {
            callback.onError("App open ad not loaded");
            return;
        }
        // The field is cleared before showing, so a second showAd call while this ad is on screen
        // reports "not loaded" instead of reusing the same ad object.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onError(adError.getMessage());
            }
        });
        ad.show(activity);
    }
}
