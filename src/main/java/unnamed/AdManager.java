/*
 * Process-wide singleton that drives every ad placement and the remotely served app settings.
 * fetchAppSettings posts the package name, the signing-certificate hash and a daily run status to
 * the ad panel, caches the JSON reply in the app's private preferences under "response", and
 * applyResponseSettings copies it into static ids and flags, preference keys and the content API
 * settings before running the app-open flow that ends in the PendingCallback. Interstitial, native
 * and banner requests each build a queue of network names, either the stored sequence in order or
 * one rotating pick from the alternate list followed by the sequence, then try the head and
 * advance on every miss. Counters and ids are static or live on the one instance, so calls from
 * different screens share the same rotation. pendingCallback holds one continuation at a time, and
 * the code clears it right after calling it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.dream.cricketprediction.AppConfig;
import com.dream.cricketprediction.AppOpenManager;
import com.dream.team.prediction.proapps.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    public static AdManager instance;
    /**
     * Static, so every entry point reads the same preferences; most entry points open it
     * themselves when it is still null and then apply the cached settings.
     */
    public static SharedPreferences prefs;
    public ArrayList<String> adIdList = new ArrayList<>();
    /**
     * Audience Network native unit; set from the "Native1" setting and overwritten by each native
     * request with the id the caller passes.
     */
    public String fbNativeUnit = "";
    /**
     * Network names still to try for the current native slot; the head is the one being loaded,
     * and advanceNativeQueue drops it and starts the next.
     */
    public ArrayList<String> nativeQueue = new ArrayList<>();
    /**
     * Network names still to try for the current full-screen request; showNextInterstitial drops
     * the head and tries the next, and runs the callback once the queue is empty.
     */
    public ArrayList<String> interstitialQueue = new ArrayList<>();
    /**
     * Unit of the most recent AdMob interstitial load; used to skip requesting the same unit again
     * and to reload it when no ad is ready.
     */
    public String admobInterstitialUnit = "";
    /**
     * Unit of the most recent Audience Network interstitial load, compared the same way before
     * creating a new one.
     */
    public String fbInterstitialUnit = "";
    /**
     * Ready AdMob interstitial, or null; the loaders here only start requests, and the field is
     * written through setAdmobInterstitial.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public RewardedInterstitialAd admobRewarded;
    public InterstitialAd fbInterstitial;
    public NativeAd fbNativeAd;
    public Interstitial appnextInterstitial;
    public ArrayList<String> bannerQueue = new ArrayList<>();
    /**
     * Full-screen mode per network, from "ad_fullScreen": "interstitial", "native" (Audience
     * Network) or "RewardedInterstitial" (AdMob), or "alternate", which switches by the parity of
     * the show count.
     */
    public String fbFullScreenType = "interstitial";
    public String admobFullScreenType = "interstitial";
    /**
     * Full-screen attempts per network; used for the alternate parity and, for AdMob, so the
     * rewarded ad is preloaded only before the first show.
     */
    public int fbShowCount = 0;
    public int admobShowCount = 0;
    /**
     * Length of the optional countdown dialog before a full-screen ad; the timer ticks every 10
     * ms.
     */
    public int countdownSeconds = 2;
    /**
     * Filled once from the cached "MORE_APP" list, keeping only entries with adMarketing 1, and
     * never cleared, so a later settings reply does not change it within the process.
     */
    public List<MoreApp> customAds = new ArrayList<>();
    /**
     * True once the app-open load has finished, whether it succeeded or failed.
     */
    public boolean appOpenLoaded = false;
    /**
     * True when the settings were applied before the app-open load finished, so the load callback
     * shows the ad itself.
     */
    public boolean appOpenPending = false;
    public AppOpenManager appOpenManager;

    /**
     * adShowStatus 0 turns off every ad entry point; each one then finishes its callback at once
     * or returns without loading.
     */
    public static int adShowStatus = 1, mainClickCount, innerClickCount;
    /**
     * Network switches, where 1 means on: AdMob and Audience Network start on, AppNext and the
     * house ads start off (0) until the settings arrive.
     */
    public static int admobStatus = 1, fbStatus = 1, appnextStatus, customStatus;
    /**
     * Unit ids copied from the settings on each apply; the five AdMob interstitial ids rotate by
     * adShownCount in showAdmobInterstitial.
     */
    public static String admobAppId = "", admobBannerId = "", admobInterstitialId1 = "", admobInterstitialId2 = "", admobInterstitialId3 = "", admobInterstitialId4 = "", admobInterstitialId5 = "",
            admobNativeId1 = "", admobNativeId2 = "", admobRewardedVideoId = "", admobRewardedInterstitialId = "", fbBannerId = "", fbNativeBannerId = "", fbInterstitialId1 = "",
            fbInterstitialId2 = "", fbInterstitialId3 = "", fbInterstitialId4 = "", fbInterstitialId5 = "", fbNativeId1 = "", fbNativeId2 = "", fbRewardedVideoId = "", customInterstitialId = "", customNativeId = "", customBannerId = "",
            privacyPolicyLink = "";
    /**
     * Ids from the last native or banner caller, read later by the per-network loaders; requestUrl
     * is rebuilt by each settings fetch.
     */
    public String admobNativeUnit, admobBannerUnit, fbNativeBannerUnit, requestUrl = "";

    /**
     * These counters start at -1 so the first increment gives 0, and 0 % showChance is 0, so the
     * very first request passes the show-chance check.
     */
    public static int interstitialRequestCount = -1;
    public static int sequenceRequestCount = -1;
    public static int altSequenceCounter = -1;

    /**
     * Last activity passed to an entry point; inflation, dialogs and intents run in later
     * callbacks use it, so it has to be set before the settings are applied or any native or
     * banner loads.
     */
    public Activity currentActivity;
    public static String accountName = "";
    /**
     * Counts AdMob interstitials that loaded in showAdmobInterstitial; chooses which of the five
     * ids the next call requests.
     */
    public static int adShownCount;
    /**
     * Incremented once per banner request; its remainder chooses the head from the alternate
     * banner list.
     */
    public static int bannerCounter = -1;

    /**
     * Continuation to run when the current ad flow ends; a new entry point overwrites one that is
     * still waiting, and each end path calls it and sets it back to null.
     */
    public PendingCallback pendingCallback;
    /**
     * Name of the house-ad placement under "PLACEMENT" and its network name in the sequence lists.
     */
    public static String customPlacementKey = "HKAds";
    /**
     * Advanced after each house ad shown; pickCustomAd uses it modulo the list size, so house ads
     * take turns.
     */
    public static int customAdIndex;
    public static int appExtra2;
    public static String appExtra1 = "";
    /**
     * Rebuilt on every showInterstitialFor call; the countdown timers dismiss whichever dialog the
     * field holds when they end.
     */
    public Dialog progressDialog;

    /**
     * Creates the instance on first use without locking, so it relies on being called from one
     * thread.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * OK finishes the activity; the builder leaves the dialog cancelable, so Back dismisses it and
     * the activity stays open.
     */
    public static void showNoInternetDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Internet Alert");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You need to internet connection");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Turns the cached reply's "MORE_APP" array into MoreApp objects. An empty cache gives an
     * empty list. A missing key or bad entry stops the loop, and the entries parsed before it are
     * still returned.
     */
    public List<MoreApp> getMoreApps(Context context) {
        List<MoreApp> apps = new ArrayList<>();
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        String response = prefs.getString("response", "");

        if (!response.isEmpty()) {
            try {
                JSONObject mainObj = new JSONObject(response);
                JSONArray ja_data = mainObj.getJSONArray("MORE_APP");
                MoreApp app;
                int i;
                for (i = 0; i < ja_data.length(); i++) {
                    JSONObject jo_inside = ja_data.getJSONObject(i);
                    String appName = jo_inside.getString("app_name");
                    String appLogo = jo_inside.getString("app_logo");
                    String packageName = jo_inside.getString("app_packageName");
                    String appBanner = jo_inside.getString("app_banner");
                    String shortDescription = jo_inside.getString("app_shortDecription");
                    String fullDescription = jo_inside.getString("app_fullDecription");
                    // An app_adMarketing of 1 marks the entry as usable as a house ad in
                    // pickCustomAd.
                    int adMarketing = jo_inside.getInt("app_adMarketing");

                    app = new MoreApp();
                    app.setAppName(appName);
                    app.setAppLogo(appLogo);
                    app.setPackageName(packageName);
                    app.setAppBanner(appBanner);
                    app.setShortDescription(shortDescription);
                    app.setFullDescription(fullDescription);
                    app.setAdMarketing(adMarketing);
                    apps.add(app);
                }
            } catch (Exception e) {
                Log.e("moreapp", e.getMessage());
            }
        }
        return apps;
    }

    /**
     * Start-up entry point. Stores the callback and activity for later and stops at once, with
     * only the no-internet dialog, when the settings demand internet and none is available; the
     * callback is not run on that path. It may start the app-open load early from the stored
     * settings, then posts to the ad panel. Both Volley outcomes call applyResponseSettings, so a
     * failed request still continues, using whatever reply was cached by an earlier run.
     */
    public void fetchAppSettings(Activity activity, PendingCallback callback) {
        pendingCallback = callback;
        currentActivity = activity;
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // checkInternetRequired reads app_needInternet from the previous run's settings, so on a
        // first install this check always passes.
        if (!checkInternetRequired(activity)) return;

        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean appOpenStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
        String appOpenId = prefs.getString("AppOpenID", "");
        // Uses the app-open flag and id saved by the previous run, so on a first install nothing
        // is preloaded here and applyResponseSettings decides after the fetch.
        if (appOpenStatus && !appOpenId.isEmpty() && isNetworkAvailable(activity)) {
            loadAppOpenAd(activity, callback);
        }

        // Daily status: the first run ever, the first run on a new calendar day and a repeat run
        // on the same day are each sent as their own code. The date is formatted as day, short
        // month name and year in the device's locale and time zone, and only compared for
        // equality.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String date = df.format(c);
        String firsttime = prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor = prefs.edit();
        int statustt = 0;
        if (firsttime.equals("true")) {
            statustt = 13421;
            editor.putString("date", date);
            editor.putString("firsttime", "false");
        } else {
            if (!date.equals(prefs.getString("date", ""))) {
                statustt = 26894;
                editor.putString("date", date);
            } else {
                statustt = 87332;
            }
        }
        // commit() writes synchronously, so the new date and first-run flag are saved before the
        // request goes out.
        editor.commit();

        // ConfigDecoder turns the stored panel address into the request URL; any exception is only
        // printed and the query string below is still appended.
        try {
            requestUrl = ConfigDecoder.decode(activity, AppConfig.adPanelUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Query parameters: package name, signing hash (the text "null" if it could not be read),
        // daily status and a fixed marker.
        requestUrl = requestUrl + "?PHSUGSG6783019KG=" + activity.getPackageName();
        requestUrl = requestUrl + "&AFHJNTGDGD563200K=" + getAppSignatureHash(activity);
        requestUrl = requestUrl + "&DTNHGNH7843DFGHBSA=" + statustt;
        requestUrl = requestUrl + "&DBMNBXRY4500991G=TRSOFTAG82382I";

        // A new Volley queue per call; Volley delivers the listeners below on the main thread,
        // where views and dialogs can be touched.
        RequestQueue queue = Volley.newRequestQueue(activity);
        // 1 is the POST request method
        Request<JSONObject> obreq = new JsonObjectRequest(1, requestUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only STATUS true replaces the cached reply; otherwise the earlier
                            // cache is kept and applied instead.
                            boolean status = response.getBoolean("STATUS");
                            if (status) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("response", response.toString());
                                editor.commit();
                            } else {
                                Log.e("statuss", "Pass Wrong Data");
                            }
                        } catch (Exception e) {
                            Log.e("e", "" + e.getMessage());
                        }

                        // Called whether or not the reply parsed, so start-up always continues to
                        // the settings step.
                        applySettingsFor(AdManager.this);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        applySettingsFor(AdManager.this);
                        Log.e("Volley Fail : ", "" + error.getMessage());
                    }
                });
        // Turns off Volley's response cache so each start sends a fresh request instead of reusing
        // an old reply.
        obreq.setShouldCache(false);
        queue.add(obreq);
    }

    /**
     * Reads the stored app-open flag and id before the reply overwrites them, so the choice below
     * knows whether fetchAppSettings already started a load from them.
     */
    public final void applyResponseSettings() {

        boolean savedAppOpenStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
        String savedAppOpenId = prefs.getString("AppOpenID", "");

        String response = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        // Every getX call throws when its key is missing; a throw logs and skips the rest,
        // including commit, so none of the keys put so far are saved, while static fields assigned
        // before the throw keep their new values.
        if (!response.isEmpty()) {
            try {
                JSONObject mainObj = new JSONObject(response);
                JSONObject setingJo = mainObj.getJSONObject("APP_SETTINGS");

                privacyPolicyLink = setingJo.getString("app_privacyPolicyLink");
                adShowStatus = setingJo.getInt("app_adShowStatus");
                mainClickCount = setingJo.getInt("app_mainClickCntSwAd");
                innerClickCount = setingJo.getInt("app_innerClickCntSwAd");
                appExtra1 = setingJo.getString("app_extra1");
                appExtra2 = setingJo.getInt("app_extra2");
                // The flag arrives as an int and is stored as a boolean, 1 becoming true and any
                // other value false.
                boolean openAdStatus = setingJo.getInt("app_AppOpenAdStatus") == 1;
                accountName = setingJo.getString("app_accountName");

                editor.putString("app_accountName", setingJo.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", setingJo.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", setingJo.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", setingJo.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", setingJo.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", setingJo.getString("app_newPackageName"));
                editor.putInt("app_dialogBeforeAdShow", setingJo.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAdInterstitial", setingJo.getInt("app_howShowAdInterstitial"));
                editor.putString("app_adPlatformSequenceInterstitial", setingJo.getString("app_adPlatformSequenceInterstitial"));
                editor.putString("app_alernateAdShowInterstitial", setingJo.getString("app_alernateAdShowInterstitial"));
                editor.putInt("app_howShowAdNative", setingJo.getInt("app_howShowAdNative"));
                editor.putString("app_adPlatformSequenceNative", setingJo.getString("app_adPlatformSequenceNative"));
                editor.putString("app_alernateAdShowNative", setingJo.getString("app_alernateAdShowNative"));
                editor.putInt("app_howShowAdBanner", setingJo.getInt("app_howShowAdBanner"));
                editor.putString("app_adPlatformSequenceBanner", setingJo.getString("app_adPlatformSequenceBanner"));
                editor.putString("app_alernateAdShowBanner", setingJo.getString("app_alernateAdShowBanner"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", openAdStatus);
                editor.putString("app_gamezopId", setingJo.getString("app_gamezopId"));
                editor.putString("app_qureka", setingJo.getString("app_qureka"));

                JSONObject admobJo = mainObj.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobStatus = admobJo.getInt("ad_showAdStatus");
                admobFullScreenType = admobJo.getString("ad_fullScreen");
                admobAppId = admobJo.getString("AppID");
                admobBannerId = admobJo.getString("Banner1");
                admobInterstitialId1 = admobJo.getString("Interstitial1");
                admobInterstitialId2 = admobJo.getString("Interstitial2");
                admobInterstitialId3 = admobJo.getString("Interstitial3");
                admobInterstitialId4 = admobJo.getString("Interstitial4");
                admobInterstitialId5 = admobJo.getString("Interstitial5");
                admobNativeId1 = admobJo.getString("Native1");
                admobNativeId2 = admobJo.getString("Native2");
                admobRewardedVideoId = admobJo.getString("RewardedVideo1");
                admobRewardedInterstitialId = admobJo.getString("RewardedInterstitial1");

                // Saved for AppOpenManager, which reads "AppOpenID" back, and for the next run's
                // early load.
                editor.putString("AppOpenID", admobJo.getString("AppOpen"));

                JSONObject facebookJo = mainObj.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbStatus = facebookJo.getInt("ad_showAdStatus");
                fbFullScreenType = facebookJo.getString("ad_fullScreen");
                fbBannerId = facebookJo.getString("Banner1");
                fbNativeBannerId = facebookJo.getString("NativeBanner1");
                fbInterstitialId1 = facebookJo.getString("Interstitial1");
                fbInterstitialId2 = facebookJo.getString("Interstitial2");
                fbInterstitialId3 = facebookJo.getString("Interstitial3");
                fbInterstitialId4 = facebookJo.getString("Interstitial4");
                fbInterstitialId5 = facebookJo.getString("Interstitial5");
                fbNativeId1 = facebookJo.getString("Native1");
                // The native unit takes Native1 here until a native caller passes its own id.
                fbNativeUnit = fbNativeId1;
                fbNativeId2 = facebookJo.getString("Native2");
                fbRewardedVideoId = facebookJo.getString("RewardedVideo1");

                JSONObject appnextJo = mainObj.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appnextStatus = appnextJo.getInt("ad_showAdStatus");
                editor.putString("APPNEXT_I1", appnextJo.getString("Interstitial1"));
                // The AppNext placement also carries the content API settings. Banner2 is decoded
                // into the mirror key and Banner3 kept as the purchase code.
                AppConfig.apiKeyMirror = appnextJo.getString("Banner2");
                AppConfig.apiKeyMirror = ConfigDecoder.decode(currentActivity, AppConfig.apiKeyMirror);
                AppConfig.purchaseCode = appnextJo.getString("Banner3");
                String isv2 = appnextJo.getString("Banner4");
                // Banner4 "on" selects Banner2 and Banner3 as API key and server URL together with
                // one fixed ApiClient username, password and version path; any other value selects
                // Native2 and Native3 with the other fixed set.
                if (isv2.equals("on")) {
                    AppConfig.apiKey = appnextJo.getString("Banner2");
                    AppConfig.apiKey = ConfigDecoder.decode(currentActivity, AppConfig.apiKey);
                    AppConfig.apiServerUrl = appnextJo.getString("Banner3");
                    ApiClient.password = "1234";
                    ApiClient.apiVersionPath = "/v130/";
                    ApiClient.username = "admin";
                } else {
                    AppConfig.apiKey = appnextJo.getString("Native2");
                    AppConfig.apiKey = ConfigDecoder.decode(currentActivity, AppConfig.apiKey);
                    AppConfig.apiServerUrl = appnextJo.getString("Native3");
                    ApiClient.password = "admin123";
                    ApiClient.apiVersionPath = "/v100/";
                    ApiClient.username = "admin@demo.example";
                }


                // customPlacementKey picks the house-ad placement inside "PLACEMENT".
                JSONObject appCustJo = mainObj.getJSONObject("PLACEMENT").getJSONObject(customPlacementKey);
                customStatus = appCustJo.getInt("ad_showAdStatus");
                customBannerId = appCustJo.getString("Banner1");
                customInterstitialId = appCustJo.getString("Interstitial1");
                customNativeId = appCustJo.getString("Native1");

                editor.commit();
            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }

        }
        // Redirect mode replaces all ad start-up: only the non-cancelable install dialog appears,
        // the networks are not initialised and the pending callback is not run.
        if (prefs.getInt("app_redirectOtherAppStatus", 0) == 1) {
            showInstallNewAppDialog(prefs.getString("app_newPackageName", ""));
        } else {
            // Networks are initialised before any ad is requested from them.
            initAdNetworks();

            boolean appOpenStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
            String appOpenId = prefs.getString("AppOpenID", "");
            // Three cases. If the old settings already started a load, show the ad now when it is
            // done, or mark it pending so the load callback shows it. If only the new settings
            // allow app-open ads, start the load with pending set. If neither allows them,
            // continue at once.
            if (savedAppOpenStatus && !savedAppOpenId.isEmpty() && isNetworkAvailable(currentActivity)) {
                // appOpenLoaded is also true after a failed load; showAd then reports an error at
                // once and the error handler still runs the callback.
                if (this.appOpenLoaded) {
                    appOpenManager.showAd(new AppOpenManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            PendingCallback cb = pendingCallback;
                            if (cb != null) {
                                cb.onFinished();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onError(String s) {
                            PendingCallback cb = pendingCallback;
                            if (cb != null) {
                                cb.onFinished();
                                pendingCallback = null;
                            }
                        }
                    });
                } else {
                    // The load started in fetchAppSettings sees this flag when it finishes and
                    // shows the ad then.
                    this.appOpenPending = true;
                }
            } else if (appOpenStatus && !appOpenId.isEmpty() && isNetworkAvailable(currentActivity)) {
                this.appOpenPending = true;
                loadAppOpenAd(currentActivity, pendingCallback);
            } else {
                PendingCallback cb = pendingCallback;
                if (cb != null) {
                    cb.onFinished();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Same parsing as applyResponseSettings, run by entry points that find prefs null, as when an
     * activity is reached without fetchAppSettings having run in this process. It stores the same
     * keys but does no app-open or redirect handling, and it initialises the networks only when
     * parsing got all the way through.
     */
    public final void applyCachedSettings() {
        String response = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        if (!response.isEmpty()) {
            try {
                JSONObject mainObj = new JSONObject(response);
                JSONObject setingJo = mainObj.getJSONObject("APP_SETTINGS");

                privacyPolicyLink = setingJo.getString("app_privacyPolicyLink");
                adShowStatus = setingJo.getInt("app_adShowStatus");
                mainClickCount = setingJo.getInt("app_mainClickCntSwAd");
                innerClickCount = setingJo.getInt("app_innerClickCntSwAd");
                appExtra1 = setingJo.getString("app_extra1");
                appExtra2 = setingJo.getInt("app_extra2");
                boolean openAdStatus = setingJo.getInt("app_AppOpenAdStatus") == 1;
                accountName = setingJo.getString("app_accountName");

                editor.putString("app_accountName", setingJo.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", setingJo.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", setingJo.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", setingJo.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", setingJo.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", setingJo.getString("app_newPackageName"));
                editor.putInt("app_dialogBeforeAdShow", setingJo.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAdInterstitial", setingJo.getInt("app_howShowAdInterstitial"));
                editor.putString("app_adPlatformSequenceInterstitial", setingJo.getString("app_adPlatformSequenceInterstitial"));
                editor.putString("app_alernateAdShowInterstitial", setingJo.getString("app_alernateAdShowInterstitial"));
                editor.putInt("app_howShowAdNative", setingJo.getInt("app_howShowAdNative"));
                editor.putString("app_adPlatformSequenceNative", setingJo.getString("app_adPlatformSequenceNative"));
                editor.putString("app_alernateAdShowNative", setingJo.getString("app_alernateAdShowNative"));
                editor.putInt("app_howShowAdBanner", setingJo.getInt("app_howShowAdBanner"));
                editor.putString("app_adPlatformSequenceBanner", setingJo.getString("app_adPlatformSequenceBanner"));
                editor.putString("app_alernateAdShowBanner", setingJo.getString("app_alernateAdShowBanner"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", openAdStatus);
                editor.putString("app_gamezopId", setingJo.getString("app_gamezopId"));
                editor.putString("app_qureka", setingJo.getString("app_qureka"));

                JSONObject admobJo = mainObj.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobStatus = admobJo.getInt("ad_showAdStatus");
                admobFullScreenType = admobJo.getString("ad_fullScreen");
                admobAppId = admobJo.getString("AppID");
                admobBannerId = admobJo.getString("Banner1");
                admobInterstitialId1 = admobJo.getString("Interstitial1");
                admobInterstitialId2 = admobJo.getString("Interstitial2");
                admobInterstitialId3 = admobJo.getString("Interstitial3");
                admobInterstitialId4 = admobJo.getString("Interstitial4");
                admobInterstitialId5 = admobJo.getString("Interstitial5");
                admobNativeId1 = admobJo.getString("Native1");
                admobNativeId2 = admobJo.getString("Native2");
                admobRewardedVideoId = admobJo.getString("RewardedVideo1");
                admobRewardedInterstitialId = admobJo.getString("RewardedInterstitial1");

                editor.putString("AppOpenID", admobJo.getString("AppOpen"));

                JSONObject facebookJo = mainObj.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbStatus = facebookJo.getInt("ad_showAdStatus");
                fbFullScreenType = facebookJo.getString("ad_fullScreen");
                fbBannerId = facebookJo.getString("Banner1");
                fbNativeBannerId = facebookJo.getString("NativeBanner1");
                fbInterstitialId1 = facebookJo.getString("Interstitial1");
                fbInterstitialId2 = facebookJo.getString("Interstitial2");
                fbInterstitialId3 = facebookJo.getString("Interstitial3");
                fbInterstitialId4 = facebookJo.getString("Interstitial4");
                fbInterstitialId5 = facebookJo.getString("Interstitial5");
                fbNativeId1 = facebookJo.getString("Native1");
                fbNativeUnit = fbNativeId1;
                fbNativeId2 = facebookJo.getString("Native2");
                fbRewardedVideoId = facebookJo.getString("RewardedVideo1");

                JSONObject appnextJo = mainObj.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appnextStatus = appnextJo.getInt("ad_showAdStatus");
                editor.putString("APPNEXT_I1", appnextJo.getString("Interstitial1"));
                AppConfig.apiKeyMirror = appnextJo.getString("Banner2");
                AppConfig.apiKeyMirror = ConfigDecoder.decode(currentActivity, AppConfig.apiKeyMirror);
                AppConfig.purchaseCode = appnextJo.getString("Banner3");
                String isv2 = appnextJo.getString("Banner4");
                if (isv2.equals("on")) {
                    AppConfig.apiKey = appnextJo.getString("Banner2");
                    AppConfig.apiKey = ConfigDecoder.decode(currentActivity, AppConfig.apiKey);
                    AppConfig.apiServerUrl = appnextJo.getString("Banner3");
                    ApiClient.password = "1234";
                    ApiClient.apiVersionPath = "/v130/";
                    ApiClient.username = "admin";
                } else {
                    AppConfig.apiKey = appnextJo.getString("Native2");
                    AppConfig.apiKey = ConfigDecoder.decode(currentActivity, AppConfig.apiKey);
                    AppConfig.apiServerUrl = appnextJo.getString("Native3");
                    ApiClient.password = "admin123";
                    ApiClient.apiVersionPath = "/v100/";
                    ApiClient.username = "admin@demo.example";
                }

                JSONObject appCustJo = mainObj.getJSONObject("PLACEMENT").getJSONObject(customPlacementKey);
                customStatus = appCustJo.getInt("ad_showAdStatus");
                customBannerId = appCustJo.getString("Banner1");
                customInterstitialId = appCustJo.getString("Interstitial1");
                customNativeId = appCustJo.getString("Native1");

                editor.commit();

                // Inside the try, so a reply missing any key leaves every network uninitialised.
                initAdNetworks();
            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Adds a new ads_nb_fb view to the container without clearing it; loadFbNativeBannerInto
     * removes the old views before calling. unregisterView first releases views bound to this ad
     * earlier.
     */
    public final void inflateFbNativeBanner(NativeBannerAd nativeBannerAd, ViewGroup container) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        View adView = inflater.inflate(R.layout.ads_nb_fb, null);
        container.addView(adView);

        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(currentActivity, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView adtitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        MediaView adIcon = adView.findViewById(R.id.native_icon_view);
        TextView adCallToAction = adView.findViewById(R.id.b_name);
        adCallToAction.setText(nativeBannerAd.getAdCallToAction());
        adCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adtitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adtitle);
        clickableViews.add(adCallToAction);
        clickableViews.add(adIcon);
        clickableViews.add(nativeAdSocialContext);

        // Registers the whole row for impressions, the icon view as the ad icon and the four
        // listed views for clicks.
        nativeBannerAd.registerViewForInteraction(adView, adIcon, clickableViews);
    }

    /**
     * Binds a loaded AdMob native into ads_native_admob: registers each asset view on the
     * NativeAdView, fills it from the ad and hides any optional asset the ad lacks, then attaches
     * the ad.
     */
    public final void inflateAdmobNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        View adView = inflater.inflate(R.layout.ads_native_admob, null);
        container.removeAllViews();
        container.addView(adView);
        NativeAdView nativeAdView = adView.findViewById(R.id.uadview);
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Body, call to action, icon, star rating and advertiser may be null in a native ad; each
        // is hidden when missing so no empty slot shows.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all views are registered and filled, so the SDK binds to the
        // finished layout.
        nativeAdView.setNativeAd(nativeAd);

    }

    /**
     * Audience Network native in ads_native_fb: releases earlier views, replaces the container
     * content, adds the AdChoices view, fills the texts and then registers the media, icon and
     * five clickable views.
     */
    public final void inflateFbNative(NativeAd nativeAd, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        View adView = inflater.inflate(R.layout.ads_native_fb, null);
        container.removeAllViews();
        container.addView(adView);

        // Create native UI using the ad metadata.
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(currentActivity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Initialises only the networks that are on (status 1) at the time of the call; nothing waits
     * for AdMob's completion listener before ads are requested.
     */
    public final void initAdNetworks() {
        if (admobStatus == 1) {
            MobileAds.initialize(currentActivity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
        }
        if (fbStatus == 1) {
            AudienceNetworkAds.initialize(currentActivity);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
        if (appnextStatus == 1) {
            Appnext.init(currentActivity);
        }
    }

    public interface PendingCallback {
        void onFinished();
    }

    /**
     * Clears the field after calling, so a later end event for the same flow does nothing.
     */
    public void runPendingCallback() {
        if (pendingCallback != null) {
            pendingCallback.onFinished();
            pendingCallback = null;
        }
    }

    /**
     * Records the unit before the request, so loadAdmobRewardedOrInterstitial skips a second
     * request for the same unit while this one is still running.
     */
    public final void loadAdmobInterstitial(Activity activity, String id) {
        admobInterstitialUnit = id;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, id, new AdRequest.Builder().build(),
                new AdmobInterstitialCallback(this, activity));
    }

    /**
     * Hands the result, together with this manager, to AdmobRewardedCallback.
     */
    public final void loadAdmobRewarded(Activity activity, String id) {
        RewardedInterstitialAd.load(activity, id, new AdRequest.Builder().build(), new AdmobRewardedCallback(this, activity));
    }

    /**
     * Load-and-show path that does not use the sequence queue. It checks the network,
     * adShowStatus, admobStatus and the show chance in that order, finishing the callback at the
     * first that fails. Otherwise it loads one of five ids and shows it as soon as it arrives.
     */
    public void showAdmobInterstitial(Activity activity, PendingCallback callback, int showChance) {
        pendingCallback = callback;
        getInstance();
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }
        // Counted before any check, so skipped calls still move the cycle: with showChance 3,
        // counts 0, 3 and 6 try to show and 1, 2, 4 and 5 finish at once.
        interstitialRequestCount++;
        if (!isNetworkAvailable(activity)) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }
        if (adShowStatus == 0) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }

        if (admobStatus == 0) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }

        // showChance 0 means every call tries to show.
        if (showChance != 0 && interstitialRequestCount % showChance != 0) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        String id = "";
        // Rotates through the five ids by adShownCount; for example 7 % 5 = 2 picks
        // admobInterstitialId3.
        if (adShownCount % 5 == 0) {
            id = admobInterstitialId1;
        } else if (adShownCount % 5 == 1) {
            id = admobInterstitialId2;
        } else if (adShownCount % 5 == 2) {
            id = admobInterstitialId3;
        } else if (adShownCount % 5 == 3) {
            id = admobInterstitialId4;
        } else if (adShownCount % 5 == 4) {
            id = admobInterstitialId5;
        } else {
            id = admobInterstitialId1;
        }
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // A failed load ends the flow at once, and the caller goes on without an ad.
                runPendingCallback();
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                Log.i("ContentValues", "onAdLoaded");
                interstitialAd.show(activity);
                // Counted only when an ad loads, so after a failed load the next call asks for the
                // same id again.
                adShownCount++;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        runPendingCallback();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        runPendingCallback();
                    }
                });
            }

        });
    }

    /**
     * Creates a new AppNext interstitial on every call, replacing the previous object, and starts
     * loading it; showInterstitialFor shows it once isAdLoaded is true.
     */
    public final void loadAppnextInterstitial(Activity activity, String id) {
        InterstitialConfig config = new InterstitialConfig();
        config.backButtonCanClose = true;
        config.creativeType = "managed";
        config.orientation = "automatic";
        appnextInterstitial = new Interstitial(activity, id, config);
        appnextInterstitial.loadAd();
        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });

        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });

        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Loads again right after close so the next request may find an ad ready, then
                // ends the flow.
                appnextInterstitial.loadAd();
                runPendingCallback();
            }
        });

        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
            }
        });
    }

    /**
     * Creates a new AppOpenManager for this activity and loads. The flow is completed through the
     * pendingCallback field, the same one fetchAppSettings stored, not through the callback passed
     * in.
     */
    public final void loadAppOpenAd(
            final Activity activity,
            final PendingCallback callback) {
        appOpenManager = new AppOpenManager(activity);
        appOpenManager.loadAd(new AppOpenManager.AdCallback() {
            @Override
            public void onComplete() {
                // Shows only if applyResponseSettings already asked for it; otherwise
                // applyResponseSettings shows the ad when it runs and finds appOpenLoaded true.
                appOpenLoaded = true;
                if (appOpenPending) {
                    getAppOpenManager(AdManager.this).showAd(new AppOpenManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            if (pendingCallback != null) {
                                pendingCallback.onFinished();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onError(String s) {
                            if (pendingCallback != null) {
                                pendingCallback.onFinished();
                                pendingCallback = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String s) {
                // Failure also counts as loaded: if a show is pending, showAd finds no ad, reports
                // an error straight away, and that error ends the flow through pendingCallback.
                appOpenLoaded = true;
                if (appOpenPending) {
                    getAppOpenManager(AdManager.this).showAd(new AppOpenManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            if (pendingCallback != null) {
                                pendingCallback.onFinished();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onError(String s) {
                            if (pendingCallback != null) {
                                pendingCallback.onFinished();
                                pendingCallback = null;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates and loads an Audience Network interstitial; when the user dismisses it, the same
     * object loads again for next time and the flow ends.
     */
    public final void loadFbInterstitial(Activity activity, String id) {
        fbInterstitial = new InterstitialAd(activity, id);
        InterstitialAdListener listener = new AbstractAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad){
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                super.onError(ad,adError);
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                super.onInterstitialDismissed(ad);
                // Reads the field again, so it reloads whichever interstitial is current when the
                // dismissal arrives.
                getFbInterstitial(AdManager.this).loadAd();
                runPendingCallback();
            }
        };
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitial.buildLoadAdConfig()
                .withAdListener(listener)
                .build();
        fbInterstitial.loadAd(loadAdConfig);
    }

    /**
     * Loads into fbNativeAd for the full-screen native dialog. An empty id does nothing and any
     * exception is swallowed. Whether the load worked is seen later only through isAdLoaded().
     */
    public final void loadFbNative(Activity activity, String id) {
        try {
            if (!id.isEmpty()) {
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.e("eooeoeo", "" + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        if (getFbNativeAd(AdManager.this) != null && getFbNativeAd(AdManager.this) != ad) {
                            return;
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                };
                fbNativeAd = new NativeAd(activity, id);
                fbNativeAd.loadAd(
                        fbNativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Preloads full-screen ads for a later showInterstitial call. It covers the AdMob interstitial
     * and rewarded ads, the Audience Network interstitial and native, and AppNext, each gated by
     * its own switch and mode. It returns quietly when offline or when ads are off, and it never
     * runs a callback.
     */
    public void loadAdmobRewardedOrInterstitial(Activity activity, String admobId, String fbId) {
        currentActivity = activity;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) return;
        if (adShowStatus == 0) return;

        if (admobStatus == 1) {
            // Comparing units avoids a new request on every screen that passes the same id; a
            // different id starts a fresh load.
            if (!admobId.isEmpty() && !admobInterstitialUnit.equals(admobId)) {
                loadAdmobInterstitial(activity, admobId);
            }
            // Rewarded preload only when the mode can use it and before the first AdMob show
            // (admobShowCount 0).
            if (!admobRewardedInterstitialId.isEmpty() && !admobFullScreenType.equals("interstitial") && admobShowCount == 0) {
                loadAdmobRewarded(activity, admobRewardedInterstitialId);
            }
        }
        if (fbStatus == 1) {
            if (!fbId.isEmpty() && !fbInterstitialUnit.equals(fbId)) {
                fbInterstitialUnit = fbId;
                loadFbInterstitial(activity, fbId);
            }
            // The native is loaded only when the Audience Network mode may use the native dialog,
            // that is any mode other than "interstitial".
            if (!fbNativeUnit.isEmpty() && !fbFullScreenType.equals("interstitial")) {
                loadFbNative(activity, fbNativeUnit);
            }
        }
        // The AppNext unit comes from the stored settings, not from the caller.
        String appnextId = prefs.getString("APPNEXT_I1", "");
        if (appnextStatus == 1 && !appnextId.isEmpty()) {
            loadAppnextInterstitial(activity, appnextId);
        }
    }

    /**
     * True unless the settings demand internet and none is available, in which case the blocking
     * dialog is shown; prefs must already be set.
     */
    public final boolean checkInternetRequired(Activity activity) {
        if (prefs.getInt("app_needInternet", 0) == 1) {
            if (isNetworkAvailable(activity)) {
                return true;
            }
            showNoInternetDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * True when the update dialog is on and this build's versionCode, as text, equals one
     * comma-separated entry of app_versionCode; "12,13" with versionCode 13 gives true. Entries
     * are compared exactly, without trimming. Needs currentActivity set.
     */
    public boolean isUpdateRequired() {
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String versions = prefs.getString("app_versionCode", "");
            String[] oldVersionArray = versions.split(",");
            PackageManager manager = currentActivity.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(currentActivity.getPackageName(), 0);
                String version = info.versionCode+"";
                List<String> oldVersions = Arrays.asList(oldVersionArray);
                // A package lookup failure is printed and gives false.
                if (oldVersions.contains(version)) {
                    return true;
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Closes every activity in the task when a VPN network is connected or connecting.
     */
    public void exitAppIfVpnConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        Boolean vpnConnected = vpn != null && vpn.isConnectedOrConnecting();
        if(vpnConnected) {
            activity.finishAffinity();
        }
    }

    /**
     * Like loadNativeWithSequence, except the caller picks sequence mode (0) or alternate mode (1)
     * instead of app_howShowAdNative; any other mode builds an empty queue and loads nothing.
     */
    public void loadNativeWithMode(Activity activity, ViewGroup parent, String admobId, String fbid, int mode) {
        currentActivity = activity;
        admobNativeUnit = admobId;
        fbNativeUnit = fbid;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) return;
        if (adShowStatus == 0) return;

        // Incremented before the queue is built, so the first request uses alternate index 0.
        nativeCounter++;
        String adList = prefs.getString("app_adPlatformSequenceNative", "");
        String alternateList = prefs.getString("app_alernateAdShowNative", "");
        nativeQueue = new ArrayList<>();
        if (mode == 0 && !adList.isEmpty()) {
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                nativeQueue.add(adArray[i]);
            }

        } else if (mode == 1 && !alternateList.isEmpty()) {
            String[] alternteArray = alternateList.split(",");
            // One head from the alternate list by counter: with "Admob,Facebookaudiencenetwork"
            // and nativeCounter 3, 3 % 2 = 1 picks Facebookaudiencenetwork.
            for (int i = 0; i <= 10; i++) {
                if (nativeCounter % alternteArray.length == i) {
                    nativeQueue.add(alternteArray[i]);
                }
            }
            // Each sequence entry that differs from the head is then appended as a fallback in
            // sequence order; head Facebookaudiencenetwork with sequence
            // "Admob,Facebookaudiencenetwork,HKAds" gives [Facebookaudiencenetwork, Admob, HKAds].
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                if (nativeQueue.size() != 0) {
                    if (!nativeQueue.get(0).equals(adArray[i])) {
                        nativeQueue.add(adArray[i]);
                    }
                }
            }
        }
        // Only the head is started; later entries are tried by advanceNativeQueue when a load
        // fails or its network is skipped.
        if (nativeQueue.size() != 0) {
            loadNativeFor(nativeQueue.get(0), parent);
        }
    }

    /**
     * Drops the failed head and starts the next entry; when nothing is left, the container keeps
     * whatever it shows.
     */
    public final void advanceNativeQueue(ViewGroup parent) {
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
            if (nativeQueue.size() != 0) {
                loadNativeFor(nativeQueue.get(0), parent);
            }
        }
    }

    /**
     * Shared by both native entry points, so the alternate rotation moves on across them.
     */
    public static int nativeCounter = -1;

    /**
     * Banner version of loadNativeWithSequence, with the banner settings and bannerQueue; the
     * caller's ids are stored for loadAdmobBanner and loadFbNativeBannerInto.
     */
    public void loadBannerWithSequence(Activity activity, ViewGroup parent, String admobId, String fbid) {
        currentActivity = activity;
        admobBannerUnit = admobId;
        fbNativeBannerUnit = fbid;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) return;
        if (adShowStatus == 0) return;

        bannerCounter++;
        // 0 uses the sequence list as is and 1 rotates the alternate list; any other value, or an
        // empty list for the chosen mode, builds no queue.
        int adPattern = prefs.getInt("app_howShowAdBanner", 0);
        String adList = prefs.getString("app_adPlatformSequenceBanner", "");
        String alternateList = prefs.getString("app_alernateAdShowBanner", "");
        bannerQueue = new ArrayList<>();
        if (adPattern == 0 && !adList.isEmpty()) {
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                bannerQueue.add(adArray[i]);
            }
        } else if (adPattern == 1 && !alternateList.isEmpty()) {
            String[] alternteArray = alternateList.split(",");
            for (int i = 0; i <= 10; i++) {
                if (bannerCounter % alternteArray.length == i) {
                    bannerQueue.add(alternteArray[i]);
                }
            }
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                if (bannerQueue.size() != 0) {
                    if (!bannerQueue.get(0).equals(adArray[i])) {
                        bannerQueue.add(adArray[i]);
                    }
                }
            }
        }
        if (bannerQueue.size() != 0) {
            loadBannerFor(bannerQueue.get(0), parent);
        }
    }

    /**
     * Dispatches on the network name; an unknown name or a network that is switched off moves on
     * to the next entry.
     */
    public void loadBannerFor(String network, ViewGroup parent) {
        if (network.equals("Admob") && admobStatus == 1) {
            loadAdmobBanner(parent);
        } else if (network.equals("Facebookaudiencenetwork") && fbStatus == 1) {
            loadFbNativeBannerInto(parent);
        } else if (network.equals(customPlacementKey) && customStatus == 1) {
            loadCustomSmallAd(parent);
        } else {
            advanceBannerQueue(parent);
        }
    }

    /**
     * Builds a standard-size AdView and adds it to the parent only after it loads, replacing what
     * was there; an empty unit or AdMob switched off skips to the next network.
     */
    public final void loadAdmobBanner(ViewGroup parent) {
        if (!admobBannerUnit.isEmpty() && admobStatus != 0) {
            AdView adView = new AdView(currentActivity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(admobBannerUnit);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load clears the parent and tries the next network.
                    parent.removeAllViews();
                    advanceBannerQueue(parent);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The view is added only now, so an unfilled banner never takes space.
                    parent.removeAllViews();
                    parent.addView(adView);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } else {
            advanceBannerQueue(parent);
        }
    }

    /**
     * Two-step load: onAdLoaded checks that the event belongs to this ad and requests its media,
     * and the view is inflated only in onMediaDownloaded, so nothing appears until the media
     * arrives.
     */
    public final void loadFbNativeBannerInto(ViewGroup parent) {
        if (!fbNativeBannerUnit.isEmpty() && fbStatus != 0) {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(currentActivity, fbNativeBannerUnit);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    parent.removeAllViews();
                    parent.setVisibility(View.VISIBLE);
                    inflateFbNativeBanner(nativeBannerAd, parent);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {
                    advanceBannerQueue(parent);
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Events from any other ad object are ignored.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    nativeBannerAd.downloadMedia();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            };
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build();
            nativeBannerAd.loadAd(loadAdConfig);
        } else {
            advanceBannerQueue(parent);
        }
    }

    /**
     * Same as advanceNativeQueue for banners: drop the head and start the next entry if any.
     */
    public final void advanceBannerQueue(ViewGroup parent) {
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                loadBannerFor(bannerQueue.get(0), parent);
            }
        }
    }

    /**
     * Entry point for native slots. It stores the caller's units, loads the cached settings if
     * needed, and returns quietly when offline or with ads off. It then builds nativeQueue
     * according to app_howShowAdNative and starts the head.
     */
    public void loadNativeWithSequence(Activity activity, ViewGroup parent, String admobId, String fbid) {
        currentActivity = activity;
        admobNativeUnit = admobId;
        fbNativeUnit = fbid;
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }

        if (!isNetworkAvailable(activity)) return;
        if (adShowStatus == 0) return;

        nativeCounter++;
        int adPattern = prefs.getInt("app_howShowAdNative", 0);
        String adList = prefs.getString("app_adPlatformSequenceNative", "");
        String alternateList = prefs.getString("app_alernateAdShowNative", "");
        nativeQueue = new ArrayList<>();
        if (adPattern == 0 && !adList.isEmpty()) {
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                nativeQueue.add(adArray[i]);
            }

        } else if (adPattern == 1 && !alternateList.isEmpty()) {
            String[] alternteArray = alternateList.split(",");
            for (int i = 0; i <= 10; i++) {
                if (nativeCounter % alternteArray.length == i) {
                    nativeQueue.add(alternteArray[i]);
                }
            }
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                if (nativeQueue.size() != 0) {
                    if (!nativeQueue.get(0).equals(adArray[i])) {
                        nativeQueue.add(adArray[i]);
                    }
                }
            }
        }
        if (nativeQueue.size() != 0) {
            loadNativeFor(nativeQueue.get(0), parent);
        }
    }

    /**
     * Same dispatch as loadBannerFor, but for native views: the AdMob native, the Audience Network
     * native or the large house ad.
     */
    public final void loadNativeFor(String network, ViewGroup parent) {
        if (network.equals("Admob") && admobStatus == 1) {
            loadAdmobNativeInto(parent);
        } else if (network.equals("Facebookaudiencenetwork") && fbStatus == 1) {
            loadFbNativeInto(parent);
        } else if (network.equals(customPlacementKey) && customStatus == 1) {
            loadCustomLargeAd(parent);
        } else {
            advanceNativeQueue(parent);
        }
    }

    /**
     * One native per request: a loaded ad is inflated into the parent and a failed load moves on;
     * the native options are left at their defaults.
     */
    public final void loadAdmobNativeInto(ViewGroup parent) {
        if (!admobNativeUnit.isEmpty() && admobStatus != 0) {
            AdLoader.Builder builder = new AdLoader.Builder(currentActivity, admobNativeUnit)
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                            inflateAdmobNative(nativeAd, parent);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            advanceNativeQueue(parent);
                        }
                    });

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .build();
            builder.withNativeAdOptions(adOptions);
            builder.build().loadAd(new AdRequest.Builder().build());
        } else {
            advanceNativeQueue(parent);
        }
    }

    /**
     * Unlike the native-banner loader, inflates as soon as the ad loads, without waiting for its
     * media.
     */
    public final void loadFbNativeInto(ViewGroup parent) {
        if (!fbNativeUnit.isEmpty() && fbStatus != 0) {
            final NativeAd nativeAd = new NativeAd(currentActivity, fbNativeUnit);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {
                    advanceNativeQueue(parent);
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Events from any other ad object are ignored.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    inflateFbNative(nativeAd, parent);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            };
            com.facebook.ads.NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build();
            nativeAd.loadAd(loadAdConfig);
        } else {
            advanceNativeQueue(parent);
        }
    }

    /**
     * Non-cancelable dialog with no close control, used in redirect mode. When the target is this
     * app's own package, the text asks for an update and the button opens the Play Store page for
     * it. Otherwise the stored value is opened directly as a URI, so it has to be a full link
     * rather than a bare package name.
     */
    public void showInstallNewAppDialog(final String packageName) {
        final Dialog dialog = new Dialog(currentActivity);
        dialog.setCancelable(false);
        View view = currentActivity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view);
        TextView update = view.findViewById(R.id.update);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_decription = view.findViewById(R.id.txt_decription);
        TextView txt_title_hi = view.findViewById(R.id.txt_title_hi);
        TextView txt_decription_hi = view.findViewById(R.id.txt_decription_hi);

        // The secondary-language description is hidden on the update path, just like the English
        // one.
        if (currentActivity.getPackageName().equals(packageName)) {
            update.setText("Update Now");
            txt_title.setText("Update our new app now and enjoy");
            txt_decription.setText("");
            txt_decription.setVisibility(View.GONE);
            txt_title_hi.setText("अब हमारे नए एप्लिकेशन इंस्टॉल करें और आनंद लें");
            txt_decription_hi.setText("");
            txt_decription_hi.setVisibility(View.GONE);
        } else {
            update.setText("Install Now");
            txt_title.setText("Install our new app now and enjoy");
            txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
            txt_title_hi.setText("अब हमारे नए एप्लिकेशन इंस्टॉल करें और आनंद लें");
            txt_decription_hi.setText("\u0939\u092e\u0928\u0947 \u0939\u092e\u093e\u0930\u093e \u0938\u0930\u094d\u0935\u0947\u0930 \u091f\u094d\u0930\u093e\u0902\u0938\u092b\u0930 \u0915\u093f\u092f\u093e \u0939\u0948 \u0907\u0938\u0932\u093f\u090f \u0910\u092a \u0915\u0940 \u0928\u0908 \u0938\u0941\u0935\u093f\u0927\u093e\u0913\u0902 \u0915\u093e \u0906\u0928\u0902\u0926 \u0932\u0947\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u0917\u090f \u092c\u091f\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0915\u0947\u0947 \u0939\u092e\u093e\u0930\u093e \u0928\u092f\u093e \u090f\u092a\u094d\u092a \u0907\u0928\u0938\u094d\u091f\u0949\u0932 \u0915\u0930\u0947");
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A missing handler for the URI is caught and ignored, and the dialog stays
                    // up.
                    Uri uri = Uri.parse((currentActivity.getPackageName().equals(packageName)) ? "https://play.google.com/store/apps/details?id=" + packageName : packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    currentActivity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }

        dialog.show();
        Window window = dialog.getWindow();
        // Full width, height of the content and a transparent window background, so only the
        // inflated layout is visible.
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * An empty forced sequence means the stored interstitial settings are used.
     */
    public void showInterstitial(Activity activity, PendingCallback callback, int showChance) {
        showInterstitialWithSequence(activity, callback, showChance, "");
    }

    /**
     * Main full-screen entry point. It checks the network, adShowStatus and the show chance,
     * finishing the callback at once on each failed check. Otherwise it builds interstitialQueue
     * and calls showInterstitialFor on its head. A network either shows an ad, whose closing ends
     * the flow, or misses and goes through showNextInterstitial until an ad shows or the queue is
     * empty.
     */
    public void showInterstitialWithSequence(Activity activity, PendingCallback callback, int showChance, String forceSequence) {
        pendingCallback = callback;
        getInstance();
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }
        // Counted before the checks: with showChance 2, counts 0, 2 and 4 go on and 1 and 3 finish
        // at once.
        sequenceRequestCount++;
        if (!isNetworkAvailable(activity)) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }
        if (adShowStatus == 0) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }

        if (showChance != 0 && sequenceRequestCount % showChance != 0) {
            if(pendingCallback!=null) {
                pendingCallback.onFinished();
                pendingCallback=null;
            }
            return;
        }

        // Counts only calls that passed the show chance and picks the alternate head, so skipped
        // calls do not move the rotation.
        altSequenceCounter++;
        int adPattern = prefs.getInt("app_howShowAdInterstitial", 0);
        String adList = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alternateList = prefs.getString("app_alernateAdShowInterstitial", "");
        // A forced list such as "AppNext,Admob" replaces the stored sequence and always uses
        // in-order mode.
        if (!forceSequence.isEmpty()) {
            adList = forceSequence;
            adPattern = 0;
        }
        interstitialQueue = new ArrayList<>();
        if (adPattern == 0 && !adList.isEmpty()) {
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                interstitialQueue.add(adArray[i]);
            }
        } else if (adPattern == 1 && !alternateList.isEmpty()) {
            String[] alternteArray = alternateList.split(",");
            for (int i = 0; i <= 10; i++) {
                if (altSequenceCounter % alternteArray.length == i) {
                    interstitialQueue.add(alternteArray[i]);
                }
            }
            String[] adArray = adList.split(",");
            for (int i = 0; i < adArray.length; i++) {
                if (interstitialQueue.size() != 0) {
                    if (!interstitialQueue.get(0).equals(adArray[i])) {
                        interstitialQueue.add(adArray[i]);
                    }
                }
            }
        } else {
            // No usable list for the chosen mode: the flow ends here with no ad.
            if(pendingCallback!=null){
                pendingCallback.onFinished();
                pendingCallback=null;
            }
        }

        // An empty queue was already finished above, so nothing more happens.
        if (interstitialQueue.size() != 0) {
            showInterstitialFor(interstitialQueue.get(0), activity);
        }
    }

    /**
     * Tries one network with whatever ad was preloaded and never waits for a load. When that ad is
     * not ready, it starts a reload for next time and moves straight to the next entry through
     * showNextInterstitial.
     */
    public final void showInterstitialFor(String network, Activity activity) {
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedSettings();
            }
        }
        // A value of 1 shows a countdown dialog before the ad.
        int beforeAd = prefs.getInt("app_dialogBeforeAdShow", 0);
        progressDialog = new Dialog(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // In "alternate" mode the show count's parity decides: even gives interstitial, odd gives
        // native here or RewardedInterstitial for AdMob; fbShowCount 3, for example, picks the
        // native dialog.
        String fb = fbFullScreenType;
        if (fbFullScreenType.equals("alternate")) {
            if (fbShowCount % 2 == 0) {
                fb = "interstitial";
            } else {
                fb = "native";
            }
        }

        String admob = admobFullScreenType;
        if (admobFullScreenType.equals("alternate")) {
            if (admobShowCount % 2 == 0) {
                admob = "interstitial";
            } else {
                admob = "RewardedInterstitial";
            }
        }

        // No reward is handled; RewardedInterstitialAd.show takes a listener, so an empty one is
        // passed.
        OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {

            }
        };

        if (network.equals("Admob") && admobStatus == 1 && admob.equals("interstitial")) {
            // Counted before checking readiness, so the alternate parity moves on a miss as well.
            admobShowCount++;
            if (admobInterstitial != null) {
                if (beforeAd == 1 && !activity.isFinishing()) {
                    progressDialog.show();
                    CircularProgressIndicator progress = dialogView.findViewById(R.id.circular_progress);
                    progress.setProgress(0, 100);
                    // Progress falls from 100 to 0: with countdownSeconds 2 and 1500 ms left, 1500
                    // / 10 / 2 = 75; the integer division makes it step by whole numbers.
                    new CountDownTimer(countdownSeconds * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            double p = ((millisUntilFinished) / 10) / countdownSeconds;
                            progress.setProgress(p, 100);
                        }

                        @Override
                        public void onFinish() {
                            // Dismisses the countdown and shows the interstitial the field holds
                            // when the timer ends.
                            getProgressDialog(AdManager.this).dismiss();
                            getAdmobInterstitial(AdManager.this).show(activity);
                        }
                    }.start();

                } else {
                    admobInterstitial.show(activity);
                }
            } else {
                // No ready ad: reload the last unit for later and try the next network now.
                if (!admobInterstitialUnit.isEmpty()) {
                    loadAdmobInterstitial(activity, admobInterstitialUnit);
                }
                showNextInterstitial(activity);
            }
        } else if (network.equals("Admob") && admobStatus == 1 && admob.equals("RewardedInterstitial")) {
            admobShowCount++;
            if (admobRewarded != null) {
                if (beforeAd == 1 && !activity.isFinishing()) {
                    progressDialog.show();
                    CircularProgressIndicator progress = dialogView.findViewById(R.id.circular_progress);
                    progress.setProgress(0, 100);
                    new CountDownTimer(countdownSeconds * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            double p = ((millisUntilFinished) / 10) / countdownSeconds;
                            progress.setProgress(p, 100);
                        }

                        @Override
                        public void onFinish() {
                            getProgressDialog(AdManager.this).dismiss();
                            getAdmobRewarded(AdManager.this).show(activity, rewardListener);
                        }
                    }.start();

                } else {
                    admobRewarded.show(activity, rewardListener);
                }
            } else if (admobInterstitial != null) {
                admobInterstitial.show(activity);
            } else {
                // Neither is ready: request whichever AdMob ads are missing, then move on.
                if (!admobRewardedInterstitialId.isEmpty() && admobRewarded == null) {
                    loadAdmobRewarded(currentActivity, admobRewardedInterstitialId);
                }
                if (!admobInterstitialUnit.isEmpty() && admobInterstitial == null) {
                    loadAdmobInterstitial(activity, admobInterstitialUnit);
                }
                showNextInterstitial(activity);
            }

        } else {
            // Needs the object made by loadFbInterstitial; if it is null, or the mode is not
            // "interstitial", the later branches run, and for this network name they lead to
            // showNextInterstitial unless the native dialog applies.
            if (network.equals("Facebookaudiencenetwork") && fbStatus == 1 && fbInterstitial != null && fb.equals("interstitial")) {
                fbShowCount++;
                if (fbInterstitial.isAdLoaded()) {
                    if (beforeAd == 1 && !activity.isFinishing()) {
                        progressDialog.show();
                        CircularProgressIndicator progress = dialogView.findViewById(R.id.circular_progress);
                        progress.setProgress(0, 100);
                        new CountDownTimer(countdownSeconds * 1000, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                double p = ((millisUntilFinished) / 10) / countdownSeconds;
                                progress.setProgress(p, 100);
                            }

                            @Override
                            public void onFinish() {
                                getProgressDialog(AdManager.this).dismiss();
                                getFbInterstitial(AdManager.this).show();
                            }
                        }.start();

                    } else {
                        fbInterstitial.show();
                    }
                } else {
                    fbInterstitial.loadAd();
                    showNextInterstitial(activity);
                }
            } else if (network.equals("Facebookaudiencenetwork") && fbStatus == 1 && fbNativeAd != null && fb.equals("native")) {
                fbShowCount++;
                // Native dialog if the native loaded, else a ready Audience Network interstitial,
                // else reload what is missing and move on.
                if (fbNativeAd.isAdLoaded() && !activity.isFinishing()) {
                    showFbNativeDialog(activity);
                } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else {
                    if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
                        fbInterstitial.loadAd();
                    }
                    if (!fbNativeAd.isAdLoaded()) {
                        loadFbNative(activity, fbNativeUnit);
                    }
                    showNextInterstitial(activity);
                }
            } else if (network.equals("AppNext") && appnextStatus == 1 && appnextInterstitial != null) {
                // A shown AppNext ad ends the flow through the close listener set in
                // loadAppnextInterstitial.
                if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                } else {
                    appnextInterstitial.loadAd();
                    showNextInterstitial(activity);
                }
            } else if (network.equals(customPlacementKey) && customStatus == 1 && !activity.isFinishing()) {
                showCustomAdDialog(activity);
            } else {
                showNextInterstitial(activity);
            }
        }
    }

    /**
     * Shows the next house ad as a dialog whose dismissal, by the close image or otherwise, ends
     * the flow; with no house ads it moves on to the next network.
     */
    public final void showCustomAdDialog(final Activity activity) {
        final MoreApp customAd = pickCustomAd(activity);
        if (customAd != null) {
            final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.cust_int);
            Glide.with(activity).load(customAd.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) dialog.findViewById(R.id.native_ad_icon));
            Glide.with(activity).load(customAd.getAppBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) dialog.findViewById(R.id.native_ad_media));
            TextView titleView = dialog.findViewById(R.id.native_ad_title);
            titleView.setText(customAd.getAppName());
            TextView descriptionView = dialog.findViewById(R.id.native_ad_social_context);
            descriptionView.setText(customAd.getDescription());
            // Dismissal is the only way this dialog ends the flow, so a call-to-action click alone
            // does not run the callback.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    runPendingCallback();

                }
            });
            View callToAction = dialog.findViewById(R.id.native_ad_call_to_action);
            callToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adLink = customAd.getAppLink();
                    if (adLink.contains("http")) {
                        Uri uri = Uri.parse(adLink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + adLink));
                        activity.startActivity(intent);
                    }
                }
            });
            ImageView closeButton = dialog.findViewById(R.id.ImgClose);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Advanced only when an ad is actually shown, so the next request picks the next house
            // ad.
            customAdIndex++;
            dialog.show();
        } else {
            showNextInterstitial(activity);
        }
    }

    /**
     * House ad for native slots: the view is added at once, and if the banner image then fails to
     * load the parent is cleared and the native queue moves on.
     */
    public final void loadCustomLargeAd(ViewGroup parent) {
        final MoreApp customAd = pickCustomAd(currentActivity);
        if (customAd != null) {
            View customLayout = LayoutInflater.from(currentActivity).inflate(R.layout.cust_large, parent, false);

            ImageView imageView = customLayout.findViewById(R.id.media_view);
            ImageView iconView = customLayout.findViewById(R.id.icon);
            TextView titleView = customLayout.findViewById(R.id.primary);
            TextView bodyView = customLayout.findViewById(R.id.body);
            titleView.setText(customAd.getAppName());
            bodyView.setText(customAd.getDescription());

            View callToAction = customLayout.findViewById(R.id.cta);
            callToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adLink = customAd.getAppLink();
                    if (adLink.contains("http")) {
                        Uri uri = Uri.parse(adLink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        currentActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + adLink));
                        currentActivity.startActivity(intent);
                    }
                }
            });
            // Returning false lets Glide go on with its default handling after these listener
            // calls.
            Glide.with(currentActivity).load(customAd.getAppBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    parent.removeAllViews();
                    advanceNativeQueueFor(AdManager.this, parent);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
            Glide.with(currentActivity).load(customAd.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adLink = customAd.getAppLink();
                    if (adLink.contains("http")) {
                        Uri uri = Uri.parse(adLink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        currentActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + adLink));
                        currentActivity.startActivity(intent);
                    }
                }
            });
            // Replaces the slot's content right away, before either image has finished loading.
            parent.removeAllViews();
            parent.addView(customLayout);
            customAdIndex++;
        } else {
            advanceNativeQueue(parent);
        }
    }

    /**
     * House ad for banner slots; here a failed icon load clears the parent and moves the banner
     * queue on.
     */
    public final void loadCustomSmallAd(ViewGroup parent) {
        final MoreApp customAd = pickCustomAd(currentActivity);
        if (customAd != null) {
            View customView = LayoutInflater.from(currentActivity)
                    .inflate(R.layout.cust_small, parent, false);
            ImageView iconView = customView.findViewById(R.id.icon);
            TextView titleView = customView.findViewById(R.id.primary);
            TextView bodyView = customView.findViewById(R.id.secondary);
            // The icon is the only image in the small layout, so its failure is what triggers the
            // fallback.
            Glide.with(currentActivity).load(customAd.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    parent.removeAllViews();
                    advanceBannerQueueFor(AdManager.this, parent);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(iconView);
            titleView.setText(customAd.getAppName());
            bodyView.setText(customAd.getDescription());
            View cta = customView.findViewById(R.id.cta);
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adLink = customAd.getAppLink();
                    if (adLink.contains("http")) {
                        Uri uri = Uri.parse(adLink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        currentActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + adLink));
                        currentActivity.startActivity(intent);
                    }
                }
            });
            parent.removeAllViews();
            parent.addView(customView);
            customAdIndex++;
        } else {
            advanceBannerQueue(parent);
        }

    }

    /**
     * Builds customAds once from getMoreApps, keeping entries with adMarketing 1, then picks by
     * customAdIndex modulo the size; 3 house ads and customAdIndex 4 give 4 % 3 = 1, the second
     * entry. Returns null when no entry qualifies.
     */
    public final MoreApp pickCustomAd(Context context) {
        if (customAds.size() == 0) {
            List<MoreApp> list = getMoreApps(context);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAdMarketing() == 1) {
                    customAds.add(list.get(i));
                }
            }
        }
        MoreApp customAd = null;
        if (customAds.size() != 0) {
            // The loop stops on no entry early; it keeps the one i equal to the remainder, which
            // is always below the size.
            for (int i = 0; i <= customAds.size(); i++) {
                if (customAdIndex % customAds.size() == i) {
                    customAd = customAds.get(i);
                }
            }
        }
        return customAd;
    }

    /**
     * SHA-1 digest of the first signing certificate of the fixed package name, Base64 without line
     * breaks; returns null on any failure or when there is no signature.
     */
    public final String getAppSignatureHash(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.dream.team.prediction.proapps", PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;

            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                String mainkey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                // "+" becomes "*" because a plus sign in a URL query is read as a space.
                return mainkey.replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Drops the current head and either starts the next network or, when none is left or the queue
     * was already empty, ends the flow through the callback; every miss in showInterstitialFor
     * comes here, so a run of misses ends with the callback.
     */
    public final void showNextInterstitial(Activity activity) {
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitialFor(interstitialQueue.get(0), activity);
            } else {
                runPendingCallback();
            }
        } else {
            runPendingCallback();
        }
    }

    /**
     * Full-screen dialog around the loaded Audience Network native; any exception while building
     * it moves on to the next network.
     */
    public final void showFbNativeDialog(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.interstitial_full_screen_theme);
            dialog.setContentView(R.layout.interstitial_dialog);
            ImageView closeImgView = dialog.findViewById(R.id.ImgClose);

            NativeAdLayout nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
            renderFbNativeAd(activity, nativeAdLayout);
            closeImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // On dismissal the shown native is destroyed, a new one is requested for the next
            // show, and the flow ends.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getFbNativeAd(AdManager.this).destroy();
                    requestFbNative(AdManager.this, activity, fbNativeUnit);
                    runPendingCallback();
                }
            });
            dialog.show();
        } catch (Exception ignored) {
            showNextInterstitial(activity);
        }
    }

    public static void requestFbNative(AdManager manager, Activity activity, String fbNativeUnit) {
        manager.loadFbNative(activity, fbNativeUnit);
    }

    public static Dialog getProgressDialog(AdManager manager) {
        return manager.progressDialog;
    }

    /**
     * Fills the dialog's container with the in_fb_netive_add_cusom layout for fbNativeAd; only the
     * title and the call to action are clickable, and any error is only printed, leaving the
     * dialog with whatever was built.
     */
    public void renderFbNativeAd(Activity activity, NativeAdLayout nativeAdLayout) {
        try {
            nativeAdLayout.setVisibility(View.VISIBLE);
            // Unregister last ad
            if (fbNativeAd != null) {
                fbNativeAd.unregisterView();
            }

            // Inflate the ad view and add it into the ad container.
            LayoutInflater inflater = LayoutInflater.from(activity);
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.in_fb_netive_add_cusom, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            // Add the AdChoices icon
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // AdChoices view built for the same ad and container the layout was added to.
            AdOptionsView adOptionsView = new AdOptionsView(activity, fbNativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Set the Text.
            nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
            nativeAdBody.setText(fbNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
            sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            fbNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    /**
     * These static helpers only forward to the instance members, so anonymous callbacks and other
     * classes can reach them through a manager reference.
     */
    public static void applySettingsFor(AdManager manager) {
        manager.applyResponseSettings();
    }

    public static AppOpenManager getAppOpenManager(AdManager manager) {
        return manager.appOpenManager;
    }

    public static void advanceNativeQueueFor(AdManager manager, ViewGroup parent) {
        manager.advanceNativeQueue(parent);
    }

    public static void bindFbNativeAd(AdManager manager, NativeAd nativeAd, ViewGroup parent) {
        manager.inflateFbNative(nativeAd, parent);
    }

    public static void bindAdmobNativeAd(AdManager manager, com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup parent) {
        manager.inflateAdmobNative(nativeAd, parent);
    }

    public static void advanceBannerQueueFor(AdManager manager, ViewGroup parent) {
        manager.advanceBannerQueue(parent);
    }

    public static void bindFbNativeBannerAd(AdManager manager, NativeBannerAd nativeBannerAd, ViewGroup parent) {
        manager.inflateFbNativeBanner(nativeBannerAd, parent);
    }

    public static InterstitialAd getFbInterstitial(AdManager manager) {
        return manager.fbInterstitial;
    }

    public static NativeAd getFbNativeAd(AdManager manager) {
        return manager.fbNativeAd;
    }

    public static com.google.android.gms.ads.interstitial.InterstitialAd getAdmobInterstitial(AdManager manager) {
        return manager.admobInterstitial;
    }

    /**
     * Returns the ad it stores, so a caller can assign and use it in one expression.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd setAdmobInterstitial(AdManager manager, com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        manager.admobInterstitial = interstitialAd;
        return interstitialAd;
    }

    public static void requestAdmobInterstitial(AdManager manager, Activity activity, String unit) {
        manager.loadAdmobInterstitial(activity, unit);
    }

    public static RewardedInterstitialAd getAdmobRewarded(AdManager manager) {
        return manager.admobRewarded;
    }

    public static RewardedInterstitialAd setAdmobRewarded(AdManager manager, RewardedInterstitialAd rewardedAd) {
        manager.admobRewarded = rewardedAd;
        return rewardedAd;
    }

    public static void requestAdmobRewarded(AdManager manager, Activity activity, String unit) {
        manager.loadAdmobRewarded(activity, unit);
    }
}
