/* Stand-in for android-youtubeExtractor (not served): one stream of a video, by its URL. */
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    public YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
