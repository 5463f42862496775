package unnamed;

import android.app.Activity;
import android.util.Log;

public class AdmobInterstitialCallback extends du1 {
    public final AdHelper helper;
    public final Activity activity;

    public AdmobInterstitialCallback(AdHelper helper, Activity activity) {
        super();
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void a(wn1 errorAd) {
        Log.i("ContentValues", errorAd.c());
        AdHelper.setAdmobInterstitial(helper, null);
    }

    @Override
    public void b(cu1 interstitialAd) {
        AdHelper.setAdmobInterstitial(helper, interstitialAd);
        Log.i("ContentValues", "onAdLoaded");
        AdHelper.getAdmobInterstitial(helper).b(new AdmobFullScreenCallback(this));
    }

}
