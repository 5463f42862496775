package unnamed;

import java.util.concurrent.ExecutionException;

public final class ExecutionErrorMapper
  implements ExceptionMapper
{
  public static final ExceptionMapper INSTANCE = new ExecutionErrorMapper();
  
  /**
   * Fails the task with the cause of the ExecutionException; any other input throws
   * ClassCastException.
   */
  @Override
  public final Task apply(Object paramObject)
  {
    return Tasks.forException(((ExecutionException)paramObject).getCause());
  }
}
