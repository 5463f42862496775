package unnamed;

import com.google.gson.annotations.SerializedName;

/** A genre of the home screen's genre row. */
public class GenreItem {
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
