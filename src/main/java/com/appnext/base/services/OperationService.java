/*
 * Runs each incoming intent on the IntentService worker thread and picks one of two paths. An
 * intent whose extras carry the detected-activities marker is turned into an
 * ActivityRecognitionResult, and its probable activities are re-sent as an in-app local broadcast.
 * Any other intent goes through the config path. That path runs three initialisations, then checks
 * k.p. When k.p is true it only stores "lat" as true; otherwise it parses "config_data_obj" and
 * applies a 4-second throttle to interval configs. It then hands the config, the action and the
 * extras to the operations dispatcher. Any Throwable on the config path goes to g.c and never
 * escapes onHandleIntent.
 */
package com.appnext.base.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.base.a.b.c;
import com.appnext.base.b.d;
import com.appnext.base.b.e;
import com.appnext.base.b.i;
import com.appnext.base.b.k;
import com.appnext.core.g;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OperationService
        extends IntentService {

    private static final String TAG = OperationService.class.getSimpleName();

    public OperationService() {
        // The name passed to the superclass is used to name the worker thread that runs
        // onHandleIntent.
        super(OperationService.class.getName());
    }

    /**
     * True only when the extra stored under the marker key holds that same marker string; a null
     * intent, missing extras or a missing value all give false.
     */
    private static boolean isDetectedActivityIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {

            return false;
        }

        String value = extras.getString("com.appnext.sdk.DETECTED_ACTIVITIES");
        if (value == null) {

            return false;
        }

        return value.equals("com.appnext.sdk.DETECTED_ACTIVITIES");
    }

    private void handleConfigIntent(Intent intent) {
        try {
            // These run on every config intent before the k.p check, inside the try, so a failure
            // in any of them is reported through g.c and nothing is dispatched.
            i.cG().init(getApplicationContext());
            d.init(getApplicationContext());
            com.appnext.base.a.a.a_2.g(getApplicationContext());


            // When k.p returns true the intent is not parsed at all; the only effect is the "lat"
            // flag.
            if (k.p(getApplicationContext())) {
                i.cG().putBoolean("lat", true);
            } else {

                Bundle extras = null;
                c configData = null;
                String action = null;
                // A null intent leaves configData null, so the method returns at the check below
                // without dispatching.
                if (intent != null) {

                    String data = intent.getStringExtra("config_data_obj");
                    action = intent.getStringExtra("action");
                    extras = intent.getExtras();

                    e.cz();
                    configData = e.av(data);

                }
                if (configData == null) {
                    return;
                }

                String type = configData.bf();
                // The throttle applies only when the type is non-null, not "monitoring" in any
                // letter case, and bh() is "interval". If the stored last update is 10,000 ms and
                // the clock reads 12,500, the gap of 2,500 is under 4,000, so the intent is
                // dropped. At 14,000 the gap is not under 4,000 and dispatch goes ahead. A missing
                // key reads as 0, so the check passes.
                if (type != null && !type.equalsIgnoreCase("monitoring") && "interval".equalsIgnoreCase(configData.bh())) {
                    //check the interval - if less than 4 seconds passed since the last update - abort
                    if (System.currentTimeMillis() - i.cG().getLong(configData.getKey() + "_lastupdate", 0L) < 4000L) {
                        return;
                    }
                }
                // An "action" extra on the intent takes precedence over the config's own key as
                // the first argument.
                com.appnext.base.operations.c.bG().a(action == null ? configData.getKey() : action, configData, extras);
            }
        } catch (Throwable t) {
            g.c(t);
        }
    }

    private void broadcastDetectedActivities(Intent intent) {
        // extractResult gives null when the intent holds no recognition result, and then nothing
        // is broadcast.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result != null) {
            // The raw cast holds only if getProbableActivities returns an ArrayList.
            ArrayList<DetectedActivity> detectedActivities = (ArrayList) result.getProbableActivities();
            if (detectedActivities != null) {

                Intent localIntent = new Intent("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION");

                localIntent.putExtra("com.appnext.sdk.ACTIVITIES_EXTRA", detectedActivities);

                // LocalBroadcastManager delivers only to receivers registered in this app's
                // process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // The detected-activity check comes first, so a marker intent never reaches the config
        // path.
        if (isDetectedActivityIntent(intent)) {
            broadcastDetectedActivities(intent);
            return;
        }
        handleConfigIntent(intent);
    }
}
