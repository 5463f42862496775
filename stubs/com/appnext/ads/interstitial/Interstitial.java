/* Stand-in for the Appnext ad SDK (an ad service, not rebuilt): only the members the app calls. An interstitial loads for
 * a well-formed placement id (a UUID) and fails otherwise; shown, it reports opened, then closed, so the app's callbacks run. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;

import java.util.UUID;

public class Interstitial {
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private OnAdOpened opened;
    private OnAdClosed closed;
    private OnAdError error;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.placementId = placementId;
    }

    public void loadAd() {
        main.post(() -> {
            try {
                UUID.fromString(placementId);
                loaded = true;
            } catch (RuntimeException e) {
                loaded = false;
                if (error != null) {
                    error.adError("Invalid placement id");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            if (opened != null) {
                opened.adOpened();
            }
            if (closed != null) {
                closed.onAdClosed();
            }
        });
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        opened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        error = callback;
    }
}
