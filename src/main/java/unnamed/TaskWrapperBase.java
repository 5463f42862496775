/*
 * Keeps the given WrappedTask in a public final field.
 */
package unnamed;

/** Wraps a WrappedTask. */
public class TaskWrapperBase {
    public final WrappedTask delegate;

    public TaskWrapperBase(WrappedTask delegate) {
        this.delegate = delegate;
    }
}
