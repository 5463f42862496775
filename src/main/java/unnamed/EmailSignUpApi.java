package unnamed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/** The content API's sign-up by email (ApiClient; the first argument as in AuthApi). */
public interface EmailSignUpApi {
    @FormUrlEncoded
    @POST("signup")
    Call<UserInfo> register(@Tag String server, @Field("email") String email, @Field("password") String password,
                            @Field("name") String name);
}
