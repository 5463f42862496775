package unnamed;

import com.google.gson.annotations.SerializedName;

/** A download link of a movie or a season: in-app links are downloaded by the app, the others open outside. */
public class DownloadItem {
    private String label;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("file_size")
    private String fileSize;
    private String resolution;
    @SerializedName("in_app_download")
    private boolean inAppDownload;

    public String getLabel() {
        return label;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isInAppDownload() {
        return inAppDownload;
    }
}
