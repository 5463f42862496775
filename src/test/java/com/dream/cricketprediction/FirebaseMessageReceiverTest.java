/*
 * Feeds remote messages straight to the messaging service and reads what it posted from the
 * notification manager's shadow. receive builds the message bundle from alternating key and value
 * strings, creates a new service and calls onMessageReceived directly. The tests cover a
 * notification message, a data-only message, and a message that arrives after the app's push
 * preference is turned off.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dream.team.prediction.proapps.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments are read in key-value pairs; an odd count makes the last key read past the
        // array and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(FirebaseMessageReceiver.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void showsANotificationMessageThatOpensMainActivity() {
        // The title and body travel under the gcm.notification keys, together with the gcm.n.e
        // entry every notification case here sends.
        receive("gcm.n.e", "1", "gcm.notification.title", "Match today", "gcm.notification.body", "Toss at 7");
        Notification notification = notifications.getNotification(0);
        // The notification uses custom content views, so they are inflated into a throwaway parent
        // to read the title and message text.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Match today", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Toss at 7", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The tap intent targets MainActivity and its PendingIntent must be immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }

    @Test
    public void aDataOnlyMessageShowsNothing() {
        // Without notification keys the message carries only data, and nothing is posted.
        receive("score", "120/3");
        assertEquals(0, notifications.size());
    }

    @Test
    public void aSwitchedOffAppShowsNothing() {
        // commit writes synchronously, so the switched-off "status" flag is stored before the
        // service reads it.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("status", false).commit();
        receive("gcm.n.e", "1", "gcm.notification.title", "Match today", "gcm.notification.body", "Toss at 7");
        assertEquals(0, notifications.size());
    }
}
