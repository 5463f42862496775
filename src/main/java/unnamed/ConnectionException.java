package unnamed;

/** A charge failed: the payment service could not be reached. */
public class ConnectionException extends Exception {
}
