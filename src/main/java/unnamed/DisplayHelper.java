/*
 * Fills a new DisplayMetrics from the window manager's default display and returns it, so each
 * call gives a fresh object.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Display measurements. */
public final class DisplayHelper {
    public static DisplayMetrics getDisplayMetrics(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
