package unnamed;

/** The content API's client. AdManager sets the API user, password and version path from the settings answer. */
public class ApiClient {
    public static String username;
    public static String password;
    public static String apiVersionPath;
}
