package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One card of a row or list: a movie, series, TV channel, genre, country or section item, with the kind of content it
 * opens ("movie", "tvseries" or "tv"). Slides and drawer-section items come from the content API in this form.
 */
public class ListItem {
    private String id;
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("video_type")
    private String videoType;
    @SerializedName("release_date")
    private String releaseDate;
    private String quality;
    /** "1" for paid content. */
    @SerializedName("is_paid")
    public String premium = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setIsPaid(String isPaid) {
        this.premium = isPaid;
    }
}
