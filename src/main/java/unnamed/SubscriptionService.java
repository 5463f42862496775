package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/** A user's subscriptions on the content API (ApiClient; the first argument as in AuthApi). */
public interface SubscriptionService {
    @GET("subscription_status")
    Call<SubscriptionDetails> getSubscriptionDetails(@Tag String server, @Query("user_id") String userId);

    @GET("subscription_history")
    Call<SubscriptionListResponse> getSubscriptions(@Tag String server, @Query("user_id") String userId);
}
