package unnamed;

import javax.inject.Provider;

/**
 * Each call takes a fresh value from the provider; the provider must be a g16.
 */
public final class ProviderSupplier implements Provider<Object> {
    public final Provider<qs1> provider;

    public ProviderSupplier(Provider<qs1> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        qs1 object = ((g16) this.provider).get();
        return new dc4(object);
    }
}
