package unnamed;

/** Provider of values of T. */
public interface g27<T> {
    T a();
}
