package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** The second server's paged live TV channel list (RetrofitClient; the first argument, AppConfig.purchaseCode, rides as the tag). */
public interface TvApi {
    @GET("tv_channels")
    Call<List<TvItem>> getTvList(@Tag String server, @Query("page") int page);
}
