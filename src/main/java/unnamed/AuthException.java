package unnamed;

/** A charge failed: the payment service refused the credentials. */
public class AuthException extends Exception {
}
