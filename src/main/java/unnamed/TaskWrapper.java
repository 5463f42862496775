package unnamed;

/**
 * Adds nothing; all behaviour comes from ic6 and its delegate.
 */
public final class TaskWrapper extends ic6 {

  public TaskWrapper(uc6 delegate) {
    super(delegate);
  }

}
