package unnamed;

/** Wraps a ProvidedValue handed out by a ProviderSupplier. */
public final class ProvidedValueHolder {
    public final ProvidedValue value;

    public ProvidedValueHolder(ProvidedValue value) {
        this.value = value;
    }
}
