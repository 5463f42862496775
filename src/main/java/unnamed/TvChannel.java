/*
 * Gson fills these fields from the matching JSON keys named in the annotations; info has no
 * annotation, so it reads the key "info", and a missing key leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** Another TV channel in the TV details answer. */
public class TvChannel {
    @SerializedName("live_tv_id")
    private String id;
    @SerializedName("tv_name")
    private String title;
    @SerializedName("thumbnail_url")
    private String imageUrl;
    private String info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }
}
