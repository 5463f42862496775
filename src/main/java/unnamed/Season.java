package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A season of a series in the details answer, with its episodes and download links. */
public class Season {
    @SerializedName("seasons_name")
    private String name;
    private List<EpisodeInfo> episodes = new ArrayList<>();
    @SerializedName("download_links")
    private List<DownloadItem> downloadLinks = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<EpisodeInfo> getEpisodes() {
        return episodes;
    }

    public List<DownloadItem> getDownloadLinks() {
        return downloadLinks;
    }
}
