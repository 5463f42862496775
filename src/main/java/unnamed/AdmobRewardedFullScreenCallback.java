package unnamed;

import android.util.Log;

public class AdmobRewardedFullScreenCallback extends vn1 {
    public final AdmobRewardedCallback parent;

    public AdmobRewardedFullScreenCallback(AdmobRewardedCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.i("ContentValues", "onAdDismissedFullScreenContent");
        AdHelper.requestAdmobRewarded(parent.helper,parent.activity, AdHelper.admobRewardedInterstitialId);
        parent.helper.runPendingCallback();
    }

    @Override
    public void d() {
        Log.i("ContentValues", "onAdShowedFullScreenContent");
        // Called when ad is shown.
        AdHelper.setAdmobRewarded(parent.helper,null);
    }

    @Override
    public void b(mn1 adError) {
        // Called when ad fails to show.
        Log.i("ContentValues", "onAdFailedToShowFullScreenContent");
    }
}
