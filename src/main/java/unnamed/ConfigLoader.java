package unnamed;

import android.app.Activity;

/** What starts the app's settings fetch: AdManager asks the ad panel and applies its answer (or the cached one). */
public class ConfigLoader {
    private final Activity activity;

    private ConfigLoader(Activity activity) {
        this.activity = activity;
    }

    public static ConfigLoader load(Activity activity) {
        return new ConfigLoader(activity);
    }

    public void start() {
        AdManager.getInstance().fetchAppSettings(activity, null);
    }
}
