package unnamed;

/** The content API's answer to a charge; the payment screen reads only its HTTP status. */
public class PaymentResponse {
}
