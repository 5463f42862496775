/*
 * Captures a dispatcher, an index and a timestamp so that reporting them can be queued as a
 * Runnable and run later.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final EventDispatcher target;
    public final int index;
    public final long timestamp;
    
    public DeferredCall(final EventDispatcher target, final int index, final long timestamp) {
        this.target = target;
        this.index = index;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        // Resolves the dispatcher through the static getTarget before passing it the captured
        // values.
        EventDispatcher.getTarget(this.target).report(this.index, this.timestamp);
    }
}
