package unnamed;

/** A subtitle the player can load: its language and WebVTT file. */
public class SubtitleTrack {
    private String language;
    private String url;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
