package unnamed;

import android.content.Context;

/** The app's own storage folder, where its downloads are kept. */
public class StorageHelper {
    public static String getLocalDirectory(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }
}
