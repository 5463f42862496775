package unnamed;

import com.google.gson.annotations.SerializedName;

/** A user's current subscription on the content API: how many are active, and the plan of the current one. */
public class SubscriptionDetails {
    @SerializedName("subscription_count")
    private int subscriptionCount;
    @SerializedName("plan_id")
    private long planId;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("expire_date")
    private String expireDate;

    public int getSubscriptionCount() {
        return subscriptionCount;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
