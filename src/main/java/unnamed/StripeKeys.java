package unnamed;

/** Stripe's keys from the Stripe settings: the publishable key and the currency. */
public class StripeKeys {
    private String currency;
    private String publishableKey;

    public String getCurrency() {
        return currency;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
