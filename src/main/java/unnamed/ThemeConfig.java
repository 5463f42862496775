package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The home slider: its type ("disable", "movie" or "image") and its slides. */
public class ThemeConfig {
    @SerializedName("slider_type")
    private String sliderType;
    @SerializedName("slide")
    private List<ListItem> slides;

    public String getSliderType() {
        return sliderType;
    }

    public List<ListItem> getSlides() {
        return slides;
    }
}
