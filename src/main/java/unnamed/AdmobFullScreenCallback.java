package unnamed;

import android.util.Log;

public class AdmobFullScreenCallback extends vn1 {
    public final AdmobInterstitialCallback parent;

    public AdmobFullScreenCallback(AdmobInterstitialCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        AdHelper.requestAdmobInterstitial(parent.helper, parent.activity, parent.helper.admobInterstitialUnit);
        parent.helper.runPendingCallback();
    }

    @Override
    public void d() {
        // Called when ad is shown.
        AdHelper.setAdmobInterstitial(parent.helper, null);
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void b(mn1 adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
    }
}
