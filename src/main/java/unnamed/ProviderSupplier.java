package unnamed;

/**
 * Each call takes a fresh value from the provider; the provider must be a g16.
 */
public final class ProviderSupplier implements v17 {
    public final g27<qs1> provider;

    public ProviderSupplier(g27<qs1> provider) {
        this.provider = provider;
    }

    @Override
    public final Object a() {
        qs1 object = ((g16) this.provider).a();
        return new dc4(object);
    }
}
