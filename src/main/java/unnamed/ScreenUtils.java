/*
 * Converts a whole dp value to pixels using the activity's display density, rounding to the
 * nearest pixel; for example, 8 dp at density 2.0 gives 16.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;

/** Screen unit conversions. */
public final class ScreenUtils {
    public static int dpToPixels(Activity activity, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics()));
    }
}
