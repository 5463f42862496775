package unnamed;

/**
 * Adds nothing; all behaviour comes from TaskWrapperBase and its delegate.
 */
public final class TaskWrapper extends TaskWrapperBase {

  public TaskWrapper(WrappedTask delegate) {
    super(delegate);
  }

}
