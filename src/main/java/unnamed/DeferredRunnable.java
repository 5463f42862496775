/*
 * Runnable bound to a TraceSession and a tag; running it reads the current TraceConfig level into
 * a local.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
  public final TraceSession owner;
  public final String tag;

  public DeferredRunnable(TraceSession owner, String tag, long timestamp, long elapsed) {
    this.owner = owner;
    this.tag = tag;
  }

  @Override public final void run() {
    int level = TraceConfig.level;
  }
}
