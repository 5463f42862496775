package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** A user's favourites on the content API (ApiClient; the first argument as in AuthApi). */
public interface FavoriteApi {
    @GET("add_favorite")
    Call<FavoriteResponse> addFavorite(@Tag String server, @Query("user_id") String userId, @Query("videos_id") String contentId);

    @GET("verify_favorite_list")
    Call<FavoriteResponse> checkFavorite(@Tag String server, @Query("user_id") String userId, @Query("videos_id") String contentId);

    @GET("remove_favorite")
    Call<FavoriteResponse> removeFavorite(@Tag String server, @Query("user_id") String userId, @Query("videos_id") String contentId);
}
