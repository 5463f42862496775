package unnamed;

import com.google.gson.annotations.SerializedName;

/** A country of the home screen's country row. */
public class CountryItem {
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
