package unnamed;

public final class ShutdownRunnable implements Runnable {
    public final ShutdownStateOwner target;

    public ShutdownRunnable(ShutdownStateOwner target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Both ShutdownState calls act on target.state, in this order.
        ShutdownState.setValue(target.state, null);
        ShutdownState.markShutDown(target.state);
    }
}
