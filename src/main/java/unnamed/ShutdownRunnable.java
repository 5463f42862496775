package unnamed;

public final class ShutdownRunnable implements Runnable {
    public final bc9 target;

    public ShutdownRunnable(bc9 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Both hb9 calls act on target.a_6, in this order.
        hb9.B(target.a_6, null);
        hb9.j0(target.a_6);
    }
}
