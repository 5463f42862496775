/*
 * Configured fluently: call with, then the setters, then init. init creates the channel only when
 * enabled is true, the push type is Notification and the device runs Android O or later, where
 * channels exist; otherwise it does nothing.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The app's push set-up: creates the channel that FirebaseMessageReceiver posts its notifications on. */
public class PushNotifier {
    public enum PushType { Notification }

    private final Context context;
    private PushType pushType;
    private boolean enabled;

    private PushNotifier(Context context) {
        // Keeps the application context, so an Activity passed to with is not held.
        this.context = context.getApplicationContext();
    }

    public static PushNotifier with(Context context) {
        return new PushNotifier(context);
    }

    public PushNotifier setPushType(PushType pushType) {
        this.pushType = pushType;
        return this;
    }

    public PushNotifier setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void init() {
        if (enabled && pushType == PushType.Notification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second one, so init can be
            // called again.
            manager.createNotificationChannel(new NotificationChannel("notification_channel", "web_app", NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
