package unnamed;

import com.dream.cricketprediction.AppConfig;

/** The content API's addresses and the signed-in session's key. */
public class ApiUrls {
    public static String sessionKey;

    public String getApiUrl() {
        return AppConfig.apiServerUrl.replaceAll("/+$", "") + ApiClient.apiVersionPath;
    }

    public String getTermsUrl() {
        return getApiUrl() + "terms/";
    }
}
