package unnamed;

import com.google.gson.annotations.SerializedName;

/** An additional source of a TV channel in the TV details answer. */
public class Suggestion {
    private String label;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("server_type")
    private String serverType;

    public String getLabel() {
        return label;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getServerType() {
        return serverType;
    }
}
