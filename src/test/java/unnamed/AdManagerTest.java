/*
 * Robolectric tests for the app's ad and settings manager, driven through its singleton and static
 * fields. Each test first resets that static state, and most then call fetch, which asks the
 * manager for app settings and waits until the completion callback bumps the finished counter.
 * Asynchronous work is awaited by waitFor, which alternately runs queued main-looper tasks and
 * sleeps. The tests then check the stored preferences, the ad unit fields read from the answer,
 * which ad or fallback view appears, that each action callback runs once, and the dialogs for the
 * redirect, offline and VPN cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dream.cricketprediction.AppConfig;
import com.dream.cricketprediction.SharedServer;
import com.dream.team.prediction.proapps.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Settings URLs are expected to point back at this base, as the first test checks.
     */
    private static final String BASE = SharedServer.base();
    private Activity activity;
    /**
     * Counts completion callbacks. Every callback in these tests increments it, so a rise above a
     * saved value means the awaited call has finished.
     */
    private int finished;

    /** An app whose package the ad panel does not know. */
    public static class UnknownPackageActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.unknown.app";
        }
    }

    @Before
    public void freshManager() {
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.sequenceRequestCount = -1;
        AdManager.nativeCounter = -1;
        AdManager.bannerCounter = -1;
        AdManager.customAdIndex = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 500 times, about 5 seconds of sleep in all. Each round runs the main looper's
     * queued tasks so posted callbacks fire, then sleeps 10 ms so background work can progress.
     * The final assert fails with "timed out" if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The counter is saved before the call, so the wait ends on this fetch's own callback and not
     * on an earlier one.
     */
    private void fetch(Activity on) throws InterruptedException {
        int before = finished;
        AdManager.getInstance().fetchAppSettings(on, () -> finished++);
        waitFor(() -> finished > before);
    }

    @Test
    public void settingsFetchStoresTheAnswerAndPointsTheAppAtItsServers() throws Exception {
        fetch(activity);
        // The preferences file is named after the package, and that is where the raw answer and
        // the first-run flag are expected.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        assertTrue(new JSONObject(prefs.getString("response", "")).getBoolean("STATUS"));
        assertEquals("ca-app-pub-1111111111111111/1000000003", AdManager.admobInterstitialId1);
        assertEquals("1234_5682", AdManager.fbNativeId1);
        assertEquals(3, AdManager.mainClickCount);
        assertEquals(BASE + "/", AppConfig.apiServerUrl);
        assertEquals("local-api-key", AppConfig.apiKey);
        assertEquals("/v130/", ApiClient.apiVersionPath);
        // After a completed fetch, the first-run flag is stored as the string "false".
        assertEquals("false", prefs.getString("firsttime", ""));
    }

    @Test
    public void anUnknownPackageKeepsTheCachedSettings() throws Exception {
        Activity unknown = Robolectric.buildActivity(UnknownPackageActivity.class).setup().get();
        // The known app is fetched first only to obtain a valid cached answer to copy.
        fetch(activity);
        String cached = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("response", "");
        SharedPreferences prefs = unknown.getSharedPreferences("com.unknown.app", Context.MODE_PRIVATE);
        // One ad unit id is changed in the copy, so the assertions below can tell the cached
        // answer from a fresh one.
        prefs.edit().putString("response", cached.replace("1000000003", "1000000099")).commit();
        fetch(unknown);
        assertTrue(prefs.getString("response", "").contains("1000000099"));
        // The manager's fields come from the kept cache, so the changed id shows up here.
        assertEquals("ca-app-pub-1111111111111111/1000000099", AdManager.admobInterstitialId1);
    }

    @Test
    public void interstitialShowsOnEveryNthClickThenRunsTheAction() throws Exception {
        fetch(activity);
        AdManager ads = AdManager.getInstance();
        ads.loadAdmobRewardedOrInterstitial(activity, AdManager.admobInterstitialId1, AdManager.fbInterstitialId1);
        // Both interstitials are loaded before clicking, so the clicks below exercise only the
        // show logic.
        waitFor(() -> ads.admobInterstitial != null && ads.fbInterstitial.isAdLoaded());
        int[] shownBefore = {ads.admobShowCount};
        for (int click = 0; click < 3; click++) {
            int before = finished;
            // Each click is awaited before the next one starts.
            ads.showInterstitial(activity, () -> finished++, 2);
            waitFor(() -> finished == before + 1);
        }
        // Three clicks with 2 as the last argument are expected to show exactly two AdMob
        // interstitials.
        assertEquals(shownBefore[0] + 2, ads.admobShowCount);
    }

    @Test
    public void interstitialFallsThroughTheSequenceToAHouseAd() throws Exception {
        fetch(activity);
        AdManager ads = AdManager.getInstance();
        finished = 0;
        // Nothing has been loaded, so the call is expected to fall through to the house ad dialog
        // at once.
        ads.showInterstitial(activity, () -> finished++, 0);
        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertNotNull(houseAd);
        assertEquals("Local Scores", ((TextView) houseAd.findViewById(R.id.native_ad_title)).getText().toString());
        // The action is held back while the house ad is on screen.
        assertEquals(0, finished);
        houseAd.dismiss();
        // The action runs on dismissal only after the dismiss message queued on the main looper
        // has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished);
    }

    @Test
    public void aNativeFullScreenAdNotReadyWithoutAnInterstitialFallsThroughToAHouseAd() throws Exception {
        fetch(activity);
        AdManager ads = AdManager.getInstance();
        // The slot is a native-type full-screen one whose NativeAd was never loaded, and there is
        // no interstitial to use instead. That leaves only the house ad in the given sequence.
        ads.fbFullScreenType = "native";
        ads.fbNativeAd = new NativeAd(activity, AdManager.fbNativeId1);
        ads.fbInterstitial = null;
        ads.showInterstitialWithSequence(activity, () -> finished++, 0, "Facebookaudiencenetwork,HKAds");
        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertEquals("Local Scores", ((TextView) houseAd.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void anAdmobInterstitialThatFailsToLoadRunsItsCallbackOnceOrNone() throws Exception {
        fetch(activity);
        // Every interstitial id is made invalid, so each AdMob load fails.
        AdManager.admobInterstitialId1 = AdManager.admobInterstitialId2 = AdManager.admobInterstitialId3 =
                AdManager.admobInterstitialId4 = AdManager.admobInterstitialId5 = "not-a-unit";
        AdManager ads = AdManager.getInstance();
        // A null callback must be tolerated on failure. Idling lets that failure finish before the
        // next call.
        ads.showAdmobInterstitial(activity, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        finished = 0;
        ads.showAdmobInterstitial(activity, () -> finished++, 0);
        waitFor(() -> finished == 1);
        // Calling the pending-callback hook after the failure must not run the action a second
        // time.
        ads.runPendingCallback();
        assertEquals(1, finished);
    }

    @Test
    public void nativeAndBannerSlotsFollowTheSequenceAndFallBack() throws Exception {
        fetch(activity);
        AdManager ads = AdManager.getInstance();
        // There are three slots: one with a valid Audience Network placement, one with an invalid
        // placement that should fall back to AdMob, and a banner with no ids that should get the
        // house ad.
        FrameLayout fbNative = new FrameLayout(activity), fallback = new FrameLayout(activity), house = new FrameLayout(activity);
        ads.loadNativeWithSequence(activity, fbNative, AdManager.admobNativeId1, AdManager.fbNativeId1);
        ads.loadNativeWithSequence(activity, fallback, AdManager.admobNativeId1, "not-a-placement");
        waitFor(() -> fbNative.getChildCount() > 0 && fallback.getChildCount() > 0);
        assertTrue(fbNative.getChildAt(0) instanceof NativeAdLayout);
        assertNotNull(fallback.findViewById(R.id.uadview));
        assertTrue(fallback.findViewById(R.id.uadview) instanceof NativeAdView);
        ads.loadBannerWithSequence(activity, house, "", "");
        waitFor(() -> house.getChildCount() > 0);
        assertEquals("Local Scores", ((TextView) house.findViewById(R.id.primary)).getText().toString());
    }

    @Test
    public void appOpenAdShowsBeforeTheAppGoesOn() throws Exception {
        // The app-open flag and unit id are seeded before the fetch, which is expected to have
        // loaded that ad by the time its callback runs.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("app_AppOpenAdStatus", true).putString("AppOpenID", "ca-app-pub-1111111111111111/1000000001").commit();
        fetch(activity);
        assertTrue(AdManager.getInstance().appOpenLoaded);
    }

    @Test
    public void dialogsAndTheVpnGuard() throws Exception {
        fetch(activity);
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        JSONObject settings = new JSONObject(prefs.getString("response", ""));
        // Turning on the redirect flag with another package and reapplying the stored answer
        // should raise an install dialog that cannot be cancelled.
        settings.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.other.app");
        prefs.edit().putString("response", settings.toString()).commit();
        AdManager.getInstance().applyResponseSettings();
        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals("Install Now", ((TextView) install.findViewById(R.id.update)).getText().toString());
        assertFalse(shadowOf(install).isCancelable());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the fetch shows an alert instead, and that alert's positive
        // button finishes the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdManager.getInstance().fetchAppSettings(activity, () -> finished++);
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Alert", shadowOf(offline).getTitle().toString());
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A fresh activity is used because the first one is already finishing.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().exitAppIfVpnConnected(other);
        assertFalse(other.isFinishing());
        // The guard leaves the activity running until a connected network of type 17 is
        // registered; after that, the same call finishes it.
        shadowOf(cm).setNetworkInfo(17, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 17, 0, true, NetworkInfo.State.CONNECTED));
        AdManager.getInstance().exitAppIfVpnConnected(other);
        assertTrue(other.isFinishing());
    }
}
