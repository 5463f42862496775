/*
 * Mutable cast entry filled through setters. Only the name and image URL have getters, and these
 * are what CastChannelAdapter shows.
 */
package unnamed;

/** A cast member as the details screen lists it. */
public class CastItem {
    /**
     * The id and url fields are written but never read back.
     */
    private String id;
    private String name;
    private String url;
    private String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
