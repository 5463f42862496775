/*
 * Receives the result of loading an AdMob interstitial for one AdManager and Activity. A loaded ad
 * is stored on the manager and given an AdmobFullScreenCallback that points back to this object,
 * so show events reach the same manager and activity. A failed load stores null.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialCallback extends InterstitialAdLoadCallback {
    public final AdManager helper;
    public final Activity activity;

    public AdmobInterstitialCallback(AdManager helper, Activity activity) {
        super();
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        AdManager.setAdmobInterstitial(helper, null);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.setAdmobInterstitial(helper, interstitialAd);
        Log.i("ContentValues", "onAdLoaded");
        // Reads the ad back through the getter rather than the parameter, so it depends on the set
        // call just above having stored it.
        AdManager.getAdmobInterstitial(helper).setFullScreenContentCallback(new AdmobFullScreenCallback(this));
    }

}
