package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** A movie's or series' details on the content API (ApiClient; the first argument as in AuthApi). */
public interface ContentApi {
    @GET("single_details")
    Call<ContentDetails> getDetails(@Tag String server, @Query("type") String vType, @Query("id") String id);
}
