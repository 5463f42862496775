package unnamed;

/** What an ic6 wraps. */
public interface uc6 {
}
