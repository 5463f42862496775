package unnamed;

import javax.inject.Provider;

/** Provider of a fresh ProvidedValue on each call. */
public final class ProvidedValueFactory implements Provider<ProvidedValue> {
    @Override
    public ProvidedValue get() {
        return new ProvidedValue();
    }
}
