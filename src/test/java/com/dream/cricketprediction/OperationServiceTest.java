/*
 * Checks how OperationService handles intents under Robolectric, in two ways: running an operation
 * named by the intent's action or by the config's key, and passing activity-recognition results on
 * as a local broadcast. Both tests call onHandleIntent directly on one service that is built and
 * created when the field is initialised. Expectations are recorded by handlers registered through
 * c.bG() or by a receiver on the application's LocalBroadcastManager.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appnext.base.operations.c;
import com.appnext.base.services.OperationService;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperationServiceTest {
    private final OperationService service = Robolectric.buildService(OperationService.class).create().get();

    /**
     * Builds the service's input: the JSON goes under config_data_obj and the operation name under
     * action, and a null action leaves that extra null.
     */
    private static Intent config(String json, String action) {
        return new Intent().putExtra("config_data_obj", json).putExtra("action", action);
    }

    @Test
    public void runsTheOperationItIsStartedWithAndThrottlesIntervalConfigs() {
        List<String> runs = new ArrayList<>();
        // The handlers only record what they ran with, so the final list shows both which calls
        // went through and in what order.
        c.bG().register("upload", (config, extras) -> runs.add("upload:" + config.getKey()));
        c.bG().register("once", (config, extras) -> runs.add("once:" + extras.getString("config_data_obj")));
        // This config is in interval mode, so handling it twice must run it only once; the
        // expected list holds a single "upload:cfg".
        Intent interval = config("{\"key\":\"cfg\",\"type\":\"collect\",\"mode\":\"interval\"}", "upload");
        service.onHandleIntent(interval);
        service.onHandleIntent(interval);
        // There is no action here, so the expected "once:" entry shows the operation is chosen
        // from the config's key and the handler receives the raw JSON in its extras.
        service.onHandleIntent(config("{\"key\":\"once\"}", null));
        // JSON that cannot be parsed must run nothing, so the expected list has no third entry.
        service.onHandleIntent(config("not json", "upload"));
        assertEquals(Arrays.asList("upload:cfg", "once:{\"key\":\"once\"}"), runs);
    }

    @Test
    public void relaysDetectedActivitiesAsALocalBroadcast() {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION"));
        // Marks the intent as an activity-detection intent; the result itself travels in the
        // serialized extra added below.
        Intent intent = new Intent().putExtra("com.appnext.sdk.DETECTED_ACTIVITIES", "com.appnext.sdk.DETECTED_ACTIVITIES");
        ActivityRecognitionResult result = new ActivityRecognitionResult(Arrays.asList(
                new DetectedActivity(DetectedActivity.WALKING, 80), new DetectedActivity(DetectedActivity.STILL, 20)), 1000L, 500L);
        // Serializes the result into the intent under the key the service reads it from.
        SafeParcelableSerializer.serializeToIntentExtra(result, intent, "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
        service.onHandleIntent(intent);
        // LocalBroadcastManager delivers through the main looper, so the looper must be idled
        // before the receiver's calls are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        // The relayed list must equal the result's probable activities in the same order, so
        // WALKING at 80 stays first.
        List<DetectedActivity> activities = (List<DetectedActivity>) received.get(0).getSerializableExtra("com.appnext.sdk.ACTIVITIES_EXTRA");
        assertEquals(result.getProbableActivities(), activities);
        assertEquals(DetectedActivity.WALKING, activities.get(0).getType());
    }
}
