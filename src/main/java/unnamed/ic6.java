package unnamed;

/** Wraps a uc6. */
public class ic6 {
    public final uc6 delegate;

    public ic6(uc6 delegate) {
        this.delegate = delegate;
    }
}
