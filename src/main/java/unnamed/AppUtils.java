package unnamed;

import android.app.Activity;
import android.content.Context;

/** Helpers around the signed-in user. */
public class AppUtils {
    /** Forgets what sign-in stored besides the session: the "login_status" preferences and the session key. */
    public static void clearUserData(Activity activity) {
        activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().clear().apply();
        ApiUrls.sessionKey = null;
    }

    /** The signed-in user's id, which the content API's subscription and payment calls take. */
    public static String getUserToken(Context context) {
        return new SessionManager(context).getUserInfo().getId();
    }
}
