/*
 * Gson fills these private fields from the snake_case keys given in each SerializedName. The class
 * has no setters, so values arrive through deserialization, and a key missing from the JSON leaves
 * its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** An episode of a season in the details answer. */
public class EpisodeInfo {
    @SerializedName("episodes_id")
    private String id;
    @SerializedName("episodes_name")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("server_type")
    private String serverType;
    @SerializedName("stream_url")
    private String streamUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServerType() {
        return serverType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
