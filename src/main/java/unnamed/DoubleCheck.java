package unnamed;

/** Providers that ask their delegate once and then keep handing out that value. */
public final class DoubleCheck {
    public static <T> Provider<T> provider(Provider<T> delegate) {
        return new Provider<T>() {
            private T instance;

            @Override
            public synchronized T get() {
                if (instance == null) {
                    instance = delegate.get();
                }
                return instance;
            }
        };
    }
}
