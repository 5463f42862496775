package unnamed;

import java.util.Map;
import java.util.UUID;

/**
 * A card charge as the payment screen makes it from its parameters (amount in cents, currency, description, source
 * token), with a new id. Billing is not rebuilt: no money moves here; the content API's charge call decides, by the
 * token, whether the payment counts.
 */
public class StripeCharge {
    private final String id = "ch_" + UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> params;

    private StripeCharge(Map<String, String> params) {
        this.params = params;
    }

    public static StripeCharge create(Map<String, String> params)
            throws ApiException, CardException, ConnectionException, AuthException, RateLimitException {
        return new StripeCharge(params);
    }

    public String getId() {
        return id;
    }

    public long getAmount() {
        return Long.parseLong(params.get("amount"));
    }
}
