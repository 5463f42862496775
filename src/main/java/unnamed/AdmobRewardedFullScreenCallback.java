/*
 * Handles the full-screen events of a rewarded interstitial. Showing it sets the manager's stored
 * rewarded ad to null. Dismissing it requests a replacement and then runs the pending callback. A
 * failed show runs only the pending callback, so nothing is stored or requested on that path.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobRewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdmobRewardedCallback parent;

    public AdmobRewardedFullScreenCallback(AdmobRewardedCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.i("ContentValues", "onAdDismissedFullScreenContent");
        // Unlike the interstitial path, the unit id comes from a static AdManager field rather
        // than from the helper instance.
        AdManager.requestAdmobRewarded(parent.helper,parent.activity, AdManager.admobRewardedInterstitialId);
        parent.helper.runPendingCallback();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("ContentValues", "onAdShowedFullScreenContent");
        // Called when ad is shown.
        AdManager.setAdmobRewarded(parent.helper,null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.i("ContentValues", "onAdFailedToShowFullScreenContent");
        // The pending callback still runs when the ad could not be shown, so the flow waiting on
        // it does not stall.
        parent.helper.runPendingCallback();
    }
}
