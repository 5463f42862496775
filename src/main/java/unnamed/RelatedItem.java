/*
 * Plain Gson model whose fields are filled by reflection from the JSON, with image_url mapped to
 * imageUrl; the class sets no values itself, so keys missing from the JSON leave their fields
 * null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A related movie or series in the details answer. */
public class RelatedItem {
    private String id;
    private String title;
    @SerializedName("image_url")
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
