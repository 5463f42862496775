package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** Live TV on the second server (RetrofitClient; the first argument is the server the caller names, as in AuthApi). */
public interface TvApi {
    @GET("tv_details")
    Call<TvDetails> getTvDetails(@Tag String server, @Query("type") String vType, @Query("id") String id);
}
