/*
 * Gson fills each field from the JSON key named in its SerializedName, or from the key equal to
 * the field name when there is none (title, description, videos). The paid and download flags are
 * declared as String, so they hold the raw text rather than booleans.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The content API's details of a movie or a series: the gate and download flags, texts, images, people, servers, related items, download links and seasons. */
public class ContentDetails {
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("enable_download")
    private String enableDownload;
    private String title;
    private String description;
    @SerializedName("release")
    private String releaseDate;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("trailer_url")
    private String trailerUrl;
    /**
     * List fields start empty and Gson only replaces them when the key is present, so a missing
     * key leaves an empty list; an explicit JSON null still sets the field to null.
     */
    @SerializedName("genre")
    private List<Genre> genres = new ArrayList<>();
    @SerializedName("director")
    private List<Person> directors = new ArrayList<>();
    @SerializedName("cast")
    private List<CastData> casts = new ArrayList<>();
    /**
     * Has no SerializedName, so it is read from the JSON key videos.
     */
    private List<ServerGroup> videos = new ArrayList<>();
    @SerializedName("related_movie")
    private List<RelatedItem> relatedMovies = new ArrayList<>();
    @SerializedName("related_tvseries")
    private List<RelatedItem> relatedTvSeries = new ArrayList<>();
    @SerializedName("download_links")
    private List<DownloadItem> downloadLinks = new ArrayList<>();
    @SerializedName("season")
    private List<Season> seasons = new ArrayList<>();

    public String getIsPaid() {
        return isPaid;
    }

    public String getEnableDownload() {
        return enableDownload;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    /**
     * The getters return the fields themselves, so a caller that edits a returned list changes
     * this object.
     */
    public List<Genre> getGenres() {
        return genres;
    }

    public List<Person> getDirectors() {
        return directors;
    }

    public List<CastData> getCasts() {
        return casts;
    }

    public List<ServerGroup> getVideos() {
        return videos;
    }

    public List<RelatedItem> getRelatedMovies() {
        return relatedMovies;
    }

    public List<RelatedItem> getRelatedTvSeries() {
        return relatedTvSeries;
    }

    public List<DownloadItem> getDownloadLinks() {
        return downloadLinks;
    }

    public List<Season> getSeasons() {
        return seasons;
    }
}
