/*
 * Handles the full-screen events of a loaded AdMob interstitial, using the AdManager and Activity
 * held by its parent load callback. When the ad is shown, the manager's stored interstitial is set
 * to null. On dismissal a new interstitial is requested with the helper's unit id, and then the
 * pending callback runs. A failed show runs only the pending callback.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobFullScreenCallback extends FullScreenContentCallback {
    /**
     * The load callback that created this object, supplying the helper and the activity for the
     * next request.
     */
    public final AdmobInterstitialCallback parent;

    public AdmobFullScreenCallback(AdmobInterstitialCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        AdManager.requestAdmobInterstitial(parent.helper, parent.activity, parent.helper.admobInterstitialUnit);
        // Runs after the new request is issued, and is also reached from a failed show, so
        // whatever waits on the ad continues in both cases.
        parent.helper.runPendingCallback();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        AdManager.setAdmobInterstitial(parent.helper, null);
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
        parent.helper.runPendingCallback();
    }
}
