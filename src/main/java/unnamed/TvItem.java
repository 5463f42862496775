package unnamed;

import com.google.gson.annotations.SerializedName;

/** A live TV channel of the content API's channel list, home row and search results. */
public class TvItem {
    private String id;
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("is_paid")
    private String isPaid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsPaid() {
        return isPaid;
    }
}
