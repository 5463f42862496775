/*
 * Same load handling for rewarded interstitials. On success the ad is stored on the AdManager and
 * given an AdmobRewardedFullScreenCallback that holds this object. On failure null is stored, so
 * the manager keeps no ad from an earlier load.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AdmobRewardedCallback extends RewardedInterstitialAdLoadCallback {
    public final AdManager helper;
    public final Activity activity;

    public AdmobRewardedCallback(AdManager helper, Activity activity) {
        super();
        this.helper = helper;
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("ContentValues", "onAdFailedToLoad");
        AdManager.setAdmobRewarded(helper,null);
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
        AdManager.setAdmobRewarded(helper,rewardedAd);
        Log.e("ContentValues", "onAdLoaded");
        // Attaching the callback here, right after storing the ad, ensures that show and dismiss
        // events on this ad reach the same helper and activity.
        AdManager.getAdmobRewarded(helper).setFullScreenContentCallback(new AdmobRewardedFullScreenCallback(this));
    }

}
