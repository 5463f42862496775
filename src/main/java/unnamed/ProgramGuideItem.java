package unnamed;

import com.google.gson.annotations.SerializedName;

/** A program of a TV channel's guide in the TV details answer; "onaired" ones can be watched again. */
public class ProgramGuideItem {
    private String id;
    private String title;
    private String time;
    private String status;
    @SerializedName("stream_url")
    private String streamUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
