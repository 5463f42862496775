package unnamed;

/** The app config's link setting (SessionManager.getAppConfig()). */
public class LinkConfig {
    private String value;

    public String getValue() {
        return value;
    }
}
