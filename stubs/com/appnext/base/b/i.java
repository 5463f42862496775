/*
 * Stand-in for the ad SDK's singleton preferences store, which no registry here serves. Only what
 * OperationService and the operations manager call, backed by the app's SharedPreferences.
 */
package com.appnext.base.b;

import android.content.Context;
import android.content.SharedPreferences;

public class i {
    private static final i instance = new i();
    private SharedPreferences prefs;

    public static i cG() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("appnext_base", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
