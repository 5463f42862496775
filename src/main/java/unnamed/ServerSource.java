package unnamed;

/** A subtitle of a server in the details answer: its language and WebVTT file. */
public class ServerSource {
    private String language;
    private String url;

    public String getLanguage() {
        return language;
    }

    public String getUrl() {
        return url;
    }
}
