package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dream.cricketprediction.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The second server's client: requests go to AppConfig.purchaseCode (the base URL AdManager sets) with the
 * "API-KEY" header AppConfig.apiKeyMirror; answers reach their callbacks on the main thread.
 */
public class RetrofitClient {
    private static final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
            chain.request().newBuilder().header("API-KEY", AppConfig.apiKeyMirror).build())).build();

    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(AppConfig.purchaseCode).client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }
}
