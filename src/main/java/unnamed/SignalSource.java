package unnamed;

/** Source of a signal of type T, fetched asynchronously. */
public interface SignalSource<T> {
    FutureResult<T> fetch();
}
