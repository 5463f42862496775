/*
 * Decides whether an activity is in multi-window mode, with config flags checked first. When the
 * check is disabled the answer is false, and another flag hands the decision to the platform.
 * Otherwise the configuration's screen size in pixels is compared with the full display size,
 * within a density-scaled tolerance.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

@TargetApi(24)
public class MultiWindowCompat extends ActivityCompatBase {
    public static final boolean isWithinTolerance(int value, int threshold, int tolerance) {
        // Example: value 1920, threshold 1900 and tolerance 24 give a gap of 20, which is within
        // tolerance.
        return Math.abs(value - threshold) <= tolerance;
    }

    @Override
    public final boolean isInMultiWindowCompat(Activity activity, Configuration configuration) {
        if (!FlagReaders.current().read(ConfigFlags.multiWindowCheckEnabled).booleanValue()) {
            return false;
        }
        if (FlagReaders.current().read(ConfigFlags.useSystemMultiWindowMode).booleanValue()) {
            return activity.isInMultiWindowMode();
        }
        ClientSingletons.ensureInitialized();
        int screenHeightPx = ScreenUtils.dpToPixels(activity, configuration.screenHeightDp);
        int screenWidthPx = ScreenUtils.dpToPixels(activity, configuration.screenWidthDp);
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ServiceLocator.ensureReady();
        DisplayMetrics displayMetrics = DisplayHelper.getDisplayMetrics(windowManager);
        int displayHeightPx = displayMetrics.heightPixels;
        int displayWidthPx = displayMetrics.widthPixels;
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When there is no status-bar dimension resource, its height counts as zero.
        int statusBarHeightPx = statusBarHeightId > 0 ? activity.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        // Adding 0.5 before rounding pushes values up: density 2.0 gives 3, and 2.75 also gives 3.
        // With a flag value of 8, the tolerance is then 24 pixels.
        long density = Math.round(activity.getResources().getDisplayMetrics().density + 0.5);
        int tolerancePx = (int) density * FlagReaders.current().read(ConfigFlags.multiWindowTolerance).intValue();
        // Height is compared after adding the status bar back to the screen height. A deviation in
        // either dimension reports multi-window.
        return !isWithinTolerance(displayHeightPx, screenHeightPx + statusBarHeightPx, tolerancePx) || !isWithinTolerance(displayWidthPx, screenWidthPx, tolerancePx);
    }
}
