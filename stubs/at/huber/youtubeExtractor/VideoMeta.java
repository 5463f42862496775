/* Stand-in for android-youtubeExtractor (not served): a video's details; the app reads none. */
package at.huber.youtubeExtractor;

public class VideoMeta {
}
