/* Stand-in for android-youtubeExtractor (not served from Maven Central): it would read a YouTube page for the video's
 * stream URLs. Nothing is fetched here: each extraction completes, on the main thread, with no streams (null), as the
 * library reports a video it cannot read. */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {
    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(null, null));
    }
}
