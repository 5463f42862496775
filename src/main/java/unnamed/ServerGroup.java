package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A server of a movie in the details answer: its label, stream, stream type and subtitles. */
public class ServerGroup {
    private String label;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("server_type")
    private String serverType;
    @SerializedName("subtitle")
    private List<ServerSource> subtitles = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getServerType() {
        return serverType;
    }

    public List<ServerSource> getSubtitles() {
        return subtitles;
    }
}
