/* Stand-in for the YouTube Android Player API's fragment (not served; the real one plays through the YouTube app, which
 * is not on this machine): an empty fragment whose initialization fails with SERVICE_MISSING, as on a device without the
 * YouTube service. */
package com.google.android.youtube.player;

import android.app.Fragment;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
