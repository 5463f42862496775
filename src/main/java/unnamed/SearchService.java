package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * The content API's search by text (ApiClient; the first argument as in AuthApi): a type ("movie", "tvseries", "tv")
 * and a genre, country or release-year range narrow it; 0 and null leave a filter out.
 */
public interface SearchService {
    @GET("search")
    Call<SearchResponse> search(@Tag String server, @Query("q") String q, @Query("type") String type,
                                @Query("range_to") int rangeTo, @Query("range_from") int rangeFrom,
                                @Query("tv_category_id") int tvCategoryId, @Query("genre_id") int genreId,
                                @Query("country_id") int countryId);
}
