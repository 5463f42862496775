package unnamed;

/** What a TaskWrapperBase wraps. */
public interface WrappedTask {
}
