package unnamed;

/** Wraps a qs1 handed out by a ProviderSupplier. */
public final class dc4 {
    public final qs1 value;

    public dc4(qs1 value) {
        this.value = value;
    }
}
