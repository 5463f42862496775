/*
 * Checks that initializing the notifier in notification mode with sending enabled registers a
 * channel with id "notification_channel" whose visible name is "web_app".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {
    @Test
    public void initCreatesTheNotificationChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // The builder calls are chained, with init last, after the type and the enabled flag have
        // been set.
        PushNotifier.with(app).setPushType(PushNotifier.PushType.Notification).setEnabled(true).init();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("web_app", manager.getNotificationChannel("notification_channel").getName().toString());
    }
}
