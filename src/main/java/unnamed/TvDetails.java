/*
 * Gson fills this class from the TV details JSON, mapping its snake_case keys through the
 * annotations. The getters return the fields themselves, so a caller receives the same list
 * objects the answer was parsed into, not copies. The channel's own data stays as raw strings; the
 * three nested lists carry the program guide, the other channels as TvChannel and the additional
 * sources as Suggestion.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The TV details answer: the channel, its guide, the other channels and its additional sources. */
public class TvDetails {
    /**
     * Kept as the string the answer sent; nothing in this class turns it into a boolean.
     */
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("tv_name")
    private String title;
    private String description;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("server_type")
    private String serverType;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    private String category;
    @SerializedName("program_type")
    private String programType;
    /**
     * The three lists start empty, and the implicit no-argument constructor keeps that, so a
     * getter returns an empty list rather than null when the answer leaves the key out.
     */
    @SerializedName("program_guide")
    private List<ProgramGuideItem> programGuide = new ArrayList<>();
    @SerializedName("all_tv_channel")
    private List<TvChannel> allChannels = new ArrayList<>();
    @SerializedName("additional_media_source")
    private List<Suggestion> additionalSources = new ArrayList<>();

    public String getIsPaid() {
        return isPaid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getServerType() {
        return serverType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getProgramType() {
        return programType;
    }

    public List<ProgramGuideItem> getProgramGuide() {
        return programGuide;
    }

    public List<TvChannel> getAllChannels() {
        return allChannels;
    }

    public List<Suggestion> getAdditionalSources() {
        return additionalSources;
    }
}
