package unnamed;

/** A charge failed: too many requests reached the payment service. */
public class RateLimitException extends Exception {
}
