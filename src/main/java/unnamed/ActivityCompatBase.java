package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

/** Activity checks for systems without multi-window mode. */
public class ActivityCompatBase {
    public boolean isInMultiWindowCompat(Activity activity, Configuration configuration) {
        return false;
    }
}
