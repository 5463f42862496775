package unnamed;

import javax.inject.Provider;

/**
 * Each call takes a fresh value from the provider; the provider must be a ProvidedValueFactory.
 */
public final class ProviderSupplier implements Provider<Object> {
    public final Provider<ProvidedValue> provider;

    public ProviderSupplier(Provider<ProvidedValue> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ProvidedValueHolder(((ProvidedValueFactory) this.provider).get());
    }
}
