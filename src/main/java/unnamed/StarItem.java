package unnamed;

import com.google.gson.annotations.SerializedName;

/** A star of the home screen's popular-stars row. */
public class StarItem {
    private String id;
    private String title;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
