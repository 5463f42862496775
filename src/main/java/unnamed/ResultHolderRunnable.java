/*
 * A Runnable that reads a config value for the source's identity under RESULT_KEY, stores it in
 * the shared AtomicReference, and notifies a thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolderRunnable
  implements Runnable
{
  public final ClientSource source;
  public final AtomicReference resultHolder;
  
  public ResultHolderRunnable(ClientSource clientSource, AtomicReference holder)
  {
    source = clientSource;
    resultHolder = holder;
  }
  
  @Override
  public final void run()
  {
    // notify needs the reference's monitor. The finally block still wakes the waiter if the lookup
    // throws, and in that case the reference keeps its old value.
    synchronized (resultHolder)
    {
      try
      {
        resultHolder.set(source.getConfig().getValue(source.getIdentity().getId(), ConfigKeys.RESULT_KEY));
      }
      finally
      {
        // Wake the thread waiting for the result.
        resultHolder.notify();
      }
    }
  }
}
