/*
 * Converts dp to pixels using the display density and rounds to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5, which rounds to 28. Also builds a chooser for sharing the app's Play
 * Store link as plain text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dream.team.prediction.proapps.R;

public class DensityUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Offers the app's store link, after the given message, to the apps that share text. */
    public static void shareApp(Activity activity, String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, (message + " https://play.google.com/store/apps/details?id="
                + activity.getPackageName()).trim());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
