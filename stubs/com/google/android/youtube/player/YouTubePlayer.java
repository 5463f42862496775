/* Stand-in for the YouTube Android Player API (not served; the real one needs the YouTube app): a player's calls and its
 * initialization callbacks. No player is ever handed out here, see YouTubePlayerFragment. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void play();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
