package unnamed;

import com.google.gson.annotations.SerializedName;

/** A cast member of a content item in the details answer. */
public class CastData {
    @SerializedName("star_id")
    private String id;
    private String name;
    private String url;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
