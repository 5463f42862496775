package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** The second server's live TV: the paged channel list and a channel's details (RetrofitClient; the first argument, AppConfig.purchaseCode, rides as the tag). */
public interface TvApi {
    @GET("tv_channels")
    Call<List<TvItem>> getTvList(@Tag String server, @Query("page") int page);

    @GET("tv_details")
    Call<TvDetails> getTvDetails(@Tag String server, @Query("type") String vType, @Query("id") String id);
}
