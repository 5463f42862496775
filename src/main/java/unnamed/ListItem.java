/*
 * Plain holder of a card's fields, with getters and setters, that Gson or the calling code fills.
 * The first block maps JSON keys; image_url, video_type, release_date and is_paid differ from the
 * field names. The second block carries details-screen data under the field names themselves.
 * Unlike Episode, none of its lists is created up front.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One card of a row or list: a movie, series, TV channel, genre, country or section item, with the kind of content it
 * opens ("movie", "tvseries" or "tv"). Slides and drawer-section items come from the content API in this form.
 */
public class ListItem {
    /**
     * The JSON keys "id" and "title" match the field names, so they need no SerializedName.
     */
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

    /**
     * Writes the same field Gson fills from is_paid. Gson uses the no-argument constructor, so
     * premium keeps "0" when neither the JSON nor this setter supplies a value.
     */
    public void setIsPaid(String isPaid) {
        this.premium = isPaid;
    }
    // the details screen's servers, seasons and download links ride in the same form

    private String streamUrl;
    private String serverType;
    private String info;
    private String subtitleLabel;
    /**
     * Null until setSubtitles is called; getSubtitles can return null, unlike Episode's list,
     * which is always present.
     */
    private List<SubtitleTrack> subtitles;
    private String fileSize;
    private String resolution;
    /**
     * False unless set, so a link counts as opening outside the app by default.
     */
    private boolean inAppDownload;
    /**
     * Null until setEpisodes is called, for example on items that are not seasons.
     */
    private List<Episode> episodes;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSubtitleLabel(String subtitleLabel) {
        this.subtitleLabel = subtitleLabel;
    }

    public List<SubtitleTrack> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<SubtitleTrack> subtitles) {
        this.subtitles = subtitles;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public boolean isInAppDownload() {
        return inAppDownload;
    }

    public void setInAppDownload(boolean inAppDownload) {
        this.inAppDownload = inAppDownload;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
