package unnamed;

/** Hands out a value of T on each call. */
public interface Provider<T> {
    T get();
}
