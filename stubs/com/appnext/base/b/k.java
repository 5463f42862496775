/*
 * Stand-in for the ad SDK's limit-ad-tracking check, which no registry here serves. Only p(Context):
 * no advertising-ID provider is linked here, so it reads the platform's "limit_ad_tracking" secure
 * setting (set on some devices) and answers false without it.
 */
package com.appnext.base.b;

import android.content.Context;
import android.provider.Settings;

public class k {
    public static boolean p(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) != 0;
    }
}
