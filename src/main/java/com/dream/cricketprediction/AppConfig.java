/*
 * Loads the native library "api_config" and exposes its config getters as static native methods.
 * Static blocks run in textual order, so the library is loaded before the second block calls
 * getAdPanelUrl and getYouTubeApiKey. That second block also sets the default flags. The other
 * String fields are not assigned by this class.
 */
package com.dream.cricketprediction;

public class AppConfig {

    static {
        System.loadLibrary("api_config");
    }

    // === Config values (From JNI) ===
    public static native String getApiKey();
    public static native String getApiServerUrl();
    public static native String getApiKeyMy();
    public static native String getApiServerUrlMy();
    public static native String getYouTubeApiKey();
    public static native String getPurchaseCode();
    public static native String getAdPanelUrl();

    // === Normal Fields ===
    public static String apiKey;
    public static String apiServerUrl;
    public static String apiKeyMirror;
    public static final String adPanelUrl;
    public static final String youTubeApiKey;
    public static boolean adsEnabled;
    public static boolean debugMode;
    public static String purchaseCode;
    public static boolean notificationsEnabled;

    static {
        // These native calls run once at class initialisation, so both final fields hold whatever
        // the library returns then.
        adPanelUrl = getAdPanelUrl();
        youTubeApiKey = getYouTubeApiKey();
        adsEnabled = true;
        debugMode = false;
        notificationsEnabled = true;
    }
}
