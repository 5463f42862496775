/*
 * Turns an ExecutionException into a failed Task that carries the exception's cause, removing one
 * layer of wrapping.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public final class ExecutionErrorMapper
  implements ExceptionMapper
{
  public static final ExceptionMapper INSTANCE = new ExecutionErrorMapper();
  
  @Override
  public final Task apply(Object exception)
  {
    // The argument must be an ExecutionException whose cause is an Exception, or one of the casts
    // throws.
    return Tasks.forException((Exception) ((ExecutionException)exception).getCause());
  }
}
