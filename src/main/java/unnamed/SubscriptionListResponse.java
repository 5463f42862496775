package unnamed;

import java.util.List;

/** A user's subscriptions on the content API: the active ones and the expired ones. */
public class SubscriptionListResponse {
    private List<SubscriptionDetails> active;
    private List<SubscriptionDetails> inactive;

    public List<SubscriptionDetails> getActive() {
        return active;
    }

    public List<SubscriptionDetails> getInactive() {
        return inactive;
    }
}
