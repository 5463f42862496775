package unnamed;

import android.util.Log;

/** Logging of the ad client. */
public final class LogUtil {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
