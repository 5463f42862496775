package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/** A report on a content item's video, audio and subtitle, sent to the content API (ApiClient; the first argument as in AuthApi). */
public interface ReportApi {
    @FormUrlEncoded
    @POST("report")
    Call<ResponseBody> submitReport(@Tag String server, @Field("type") String vType, @Field("id") String id,
                                    @Field("video") String video, @Field("audio") String audio,
                                    @Field("subtitle") String subtitle, @Field("message") String message);
}
