/*
 * Implements SimpleListener with an onEvent that does nothing when called.
 */
package unnamed;

public final class NoOpListener implements SimpleListener {
    @Override
    public final void onEvent() {
    }
}
