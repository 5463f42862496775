package unnamed;

/** A charge failed: the payment service refused the request. */
public class ApiException extends Exception {
}
