/*
 * A Runnable that completes the held completer through CompleterHost.Completer.complete each time
 * it runs.
 */
package unnamed;

public final class ForwardingRunnable
  implements Runnable
{
  public final CompleterHost.Completer holder;
  
  public ForwardingRunnable(CompleterHost.Completer completer)
  {
    holder = completer;
  }
  
  @Override
  public final void run()
  {
    CompleterHost.Completer.complete(holder);
  }
}
