package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** The content API's paged movie lists, all or by genre, country or star (ApiClient; the first argument as in AuthApi). */
public interface MovieApi {
    @GET("movies")
    Call<List<MovieItem>> getMovies(@Tag String server, @Query("page") int page);

    @GET("movies_by_genre")
    Call<List<MovieItem>> getMoviesByType(@Tag String server, @Query("id") String id, @Query("page") int page);

    @GET("movies_by_country")
    Call<List<MovieItem>> getMoviesByCountry(@Tag String server, @Query("id") String id, @Query("page") int page);

    @GET("movies_by_star")
    Call<List<MovieItem>> getMoviesByStar(@Tag String server, @Query("id") String id, @Query("page") int page);
}
