package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dream.cricketprediction.AppConfig;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The content API's client. AdManager sets the API user, password and version path from the settings answer.
 * Requests go to AppConfig.apiServerUrl + apiVersionPath with HTTP basic auth (username, password) and the
 * "API-KEY" header (AppConfig.apiKey); answers reach their callbacks on the main thread.
 */
public class ApiClient {
    public static String username;
    public static String password;
    public static String apiVersionPath;

    private static final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
            chain.request().newBuilder().header("Authorization", Credentials.basic(username, password))
                    .header("API-KEY", AppConfig.apiKey).build())).build();

    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(new ApiUrls().getApiUrl())
                .client(httpClient).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }
}
