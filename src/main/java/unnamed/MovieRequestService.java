package unnamed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/** A user's request for a movie, sent to the second server (RetrofitClient; the first argument as in AuthApi). */
public interface MovieRequestService {
    @FormUrlEncoded
    @POST("movie_request")
    Call<MovieRequestResponse> submitMovieRequest(@Tag String server, @Field("name") String name, @Field("email") String email,
                                                  @Field("movie_name") String movieName, @Field("message") String message);
}
