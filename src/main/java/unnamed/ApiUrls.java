package unnamed;

import com.dream.cricketprediction.AppConfig;

/** The content API's addresses, the signed-in session's key and the payment currency. */
public class ApiUrls {
    public static String sessionKey;
    public static String CURRENCY = "USD";

    public String getApiUrl() {
        return AppConfig.apiServerUrl.replaceAll("/+$", "") + ApiClient.apiVersionPath;
    }

    public String getTermsUrl() {
        return getApiUrl() + "terms/";
    }
}
