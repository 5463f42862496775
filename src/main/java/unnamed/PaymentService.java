/*
 * Retrofit builds the calls from these annotations: getPlans is a GET that returns a plan list,
 * and charge posts its five values as string form fields under the names given.
 */
package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/** The content API's plans and payments (ApiClient; the first argument as in AuthApi). */
public interface PaymentService {
    @GET("plans")
    Call<List<PlanModel>> getPlans(@Tag String server);

    @FormUrlEncoded
    @POST("charge")
    Call<PaymentResponse> charge(@Tag String server, @Field("plan_id") String planId, @Field("user_id") String userId,
                                 @Field("paid_amount") String amount, @Field("payment_info") String token,
                                 @Field("payment_method") String method);
}
