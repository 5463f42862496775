/*
 * Holds one episode's season name, id, title, image URL, server type and stream URL, each filled
 * through its own setter. The subtitle list is created empty with the object and cannot be
 * replaced. Callers add tracks through the list that getSubtitles returns, which is the same list
 * on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An episode as the details screen lists it: its season, title, image and stream; no subtitles are given for episodes. */
public class Episode {
    private String seasonName;
    private String id;
    private String title;
    private String imageUrl;
    private String serverType;
    private String streamUrl;
    /**
     * Starts empty for each episode, so getSubtitles never returns null.
     */
    private final List<SubtitleTrack> subtitles = new ArrayList<>();

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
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

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public List<SubtitleTrack> getSubtitles() {
        return subtitles;
    }
}
