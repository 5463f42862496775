package unnamed;

/** Providers of a fixed instance. */
public final class InstanceFactory {
    public static <T> Provider<T> create(T instance) {
        return () -> instance;
    }
}
