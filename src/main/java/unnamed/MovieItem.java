package unnamed;

import com.google.gson.annotations.SerializedName;

/** A movie or series entry of the content API's lists, home rows and search results. */
public class MovieItem {
    private String id;
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("release_date")
    private String releaseDate;
    private String quality;
    /** "1" for a series, "0" for a movie. */
    @SerializedName("is_tv_series")
    private String isTvSeries;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getQuality() {
        return quality;
    }

    public String getIsTvSeries() {
        return isTvSeries;
    }

    public String getIsPaid() {
        return isPaid;
    }
}
