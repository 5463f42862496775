package unnamed;

import android.app.Activity;

/**
 * Called first in each screen's onCreate. The sources give it no work that any screen depends on, so it does
 * nothing.
 */
public class ActivityBootstrap {
    public static void init(Activity activity) {
    }
}
