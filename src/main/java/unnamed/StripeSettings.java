package unnamed;

/** Stripe settings as SessionManager keeps them: the keys, and the currency the payment screen sets. */
public class StripeSettings {
    public static String currency;
    private StripeKeys keys = new StripeKeys();

    public StripeKeys getKeys() {
        return keys;
    }
}
