package unnamed;

import android.content.Context;

/** Holds the creator of ad loaders used when no remote creator is there. */
public final class AdsCreator {
    public final AdLoaderCreator remoteCreator;

    public AdsCreator(AdLoaderCreator remoteCreator) {
        this.remoteCreator = remoteCreator;
    }

    public static void checkAdFormat(Context context, String format) {
    }

    public static AdLoaderCreator getRemoteCreator(AdsCreator creator) {
        return creator.remoteCreator;
    }
}
