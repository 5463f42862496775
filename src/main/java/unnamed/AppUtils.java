package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dream.cricketprediction.SubscriptionActivity;
import com.dream.team.prediction.proapps.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /** Signed in: sign-in writes true to "login_status" in the "login_status" preferences. */
    public static boolean isLoggedIn(Activity activity) {
        return activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false);
    }

    /** The saved session holds a subscription. */
    public static boolean isSubscribed(Activity activity) {
        return new SessionManager(activity).getSubscriptionCount() > 0;
    }

    /** The saved subscription runs until today or later. */
    public static boolean isSubscriptionActive(Activity activity) {
        String expires = new SessionManager(activity).getSubscriptionDetails().getExpireDate();
        return expires != null && expires.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) >= 0;
    }

    /** The user's access is restricted unless signed in with a running subscription. */
    public static boolean isAccessRestricted(Activity activity) {
        return !(isLoggedIn(activity) && isSubscribed(activity) && isSubscriptionActive(activity));
    }

    /** A subscription that ran out: says so and opens the subscription screen to renew it. */
    public static void handleInactiveSubscription(Activity activity) {
        Toast.makeText(activity, R.string.subscription_expired, Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(activity, SubscriptionActivity.class));
    }
}
