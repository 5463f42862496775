package unnamed;

import android.net.Uri;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/**
 * The content API's logins (ApiClient). As in every content API call, the first argument is the server the caller
 * names (AppConfig.apiServerUrl); it rides as the request's tag, as the client already sends to that server.
 */
public interface AuthApi {
    @FormUrlEncoded
    @POST("email_login")
    Call<UserInfo> emailLogin(@Tag String server, @Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("phone_login")
    Call<UserInfo> phoneLogin(@Tag String server, @Field("uid") String uid, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("facebook_login")
    Call<UserInfo> facebookLogin(@Tag String server, @Field("uid") String uid, @Field("name") String name,
                                 @Field("email") String email, @Field("photo_url") Uri photo);

    @FormUrlEncoded
    @POST("google_login")
    Call<UserInfo> googleLogin(@Tag String server, @Field("uid") String uid, @Field("email") String email,
                               @Field("name") String name, @Field("photo_url") Uri photo, @Field("phone") String phone);
}
