package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** The content API's home screen and drawer sections (ApiClient; the first argument as in AuthApi). */
public interface ApiService {
    @GET("home_content")
    Call<HomeData> getHomeContent(@Tag String server);

    /** A drawer section's items ("series", "points", "schedule", "news", "videos" or "live_score"). */
    @GET("section")
    Call<List<ListItem>> getSection(@Tag String server, @Query("name") String name);
}
