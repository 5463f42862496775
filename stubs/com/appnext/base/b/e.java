/*
 * Stand-in for the ad SDK's config parser, which no registry here serves. Only what OperationService
 * calls: cz() gives the parser, av(String) turns the config data JSON ({"key", "type", "mode"}) into
 * the config model, or null when it can't.
 */
package com.appnext.base.b;

import com.appnext.base.a.b.c;

import org.json.JSONObject;

public class e {
    private static final e instance = new e();

    public static e cz() {
        return instance;
    }

    public static c av(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return new c(json.getString("key"), json.optString("type", null), json.optString("mode", null));
        } catch (Exception ex) {
            return null;
        }
    }
}
