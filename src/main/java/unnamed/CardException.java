package unnamed;

/** A charge failed: the card was declined. */
public class CardException extends Exception {
}
