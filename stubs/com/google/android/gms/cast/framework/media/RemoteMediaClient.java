/* Stand-in for the Google Cast framework's RemoteMediaClient (cast devices are not rebuilt): the attached device's queue.
 * It keeps what it is told to load and play, which the device would show; getMediaInfo is the item it plays. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONObject;

public class RemoteMediaClient {
    private MediaQueueItem[] queue = new MediaQueueItem[0];
    private int current;
    private long position;
    private boolean playing;

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        queueLoad(items, startIndex, repeatMode, 0L, customData);
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
        queue = items.clone();
        current = startIndex;
        position = playPosition;
        playing = items.length > 0 && items[startIndex].getAutoplay();
    }

    public MediaInfo getMediaInfo() {
        return queue.length == 0 ? null : queue[current].getMedia();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = queue.length > 0;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        queue = new MediaQueueItem[0];
    }

    public long getApproximateStreamPosition() {
        return position;
    }
}
