package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** The content API's paged series list (ApiClient; the first argument as in AuthApi). */
public interface SeriesApi {
    @GET("tvseries")
    Call<List<MovieItem>> getSeries(@Tag String server, @Query("page") int page);
}
