package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** A content item's comments on the content API (ApiClient; the first argument as in AuthApi). */
public interface CommentApi {
    @FormUrlEncoded
    @POST("comments")
    Call<CommentResponse> postComment(@Tag String server, @Field("videos_id") String contentId,
                                      @Field("user_id") String userId, @Field("comment") String comment);

    @GET("all_comments")
    Call<List<Comment>> getComments(@Tag String server, @Query("id") String contentId);
}
