/*
 * Mutable guide entry filled through setters. ChannelAdapter shows its time, title and status and
 * passes the whole object to its click listener. There, the stream URL can be read.
 */
package unnamed;

/** A program of the guide as the details screen lists it. */
public class Channel {
    /**
     * The id field has a setter but no getter.
     */
    private String id;
    private String title;
    private String time;
    private String status;
    private String streamUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
