package unnamed;

import android.app.Activity;
import android.util.Log;

public class AdmobRewardedCallback extends gx1 {
    public final AdHelper helper;
    public final Activity activity;

    public AdmobRewardedCallback(AdHelper helper, Activity activity) {
        super();
        this.helper = helper;
        this.activity = activity;
    }
    @Override
    public void a(wn1 loadAdError) {
        Log.e("ContentValues", "onAdFailedToLoad");
        AdHelper.setAdmobRewarded(helper,null);
    }

    @Override
    public void b(fx1 rewardedAd) {
        AdHelper.setAdmobRewarded(helper,rewardedAd);
        Log.e("ContentValues", "onAdLoaded");
        AdHelper.getAdmobRewarded(helper).b(new AdmobRewardedFullScreenCallback(this));
    }

}
