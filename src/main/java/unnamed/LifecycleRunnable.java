/*
 * Brings a LifecycleCallback up to date with its owner's current lifecycle state by replaying the
 * callbacks in order. onCreate gets the saved bundle stored under bundleKey, or null when the
 * owner has no saved state, then onStart, onResume, onStop and onDestroy follow as the state
 * reaches each threshold.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleRunnable implements Runnable {
    public final LifecycleState owner;
    public final LifecycleCallback callback;
    public final String bundleKey;

    public LifecycleRunnable(LifecycleState owner, LifecycleCallback callback, String bundleKey) {
        this.owner = owner;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    @Override
    public final void run() {
        // The state is read again before each step, so a state that changes while callbacks run
        // affects which later callbacks fire.
        if (LifecycleState.getState(owner) > 0) {
            callback.onCreate(LifecycleState.getSavedState(owner) != null ? LifecycleState.getSavedState(owner).getBundle(bundleKey) : null);
        }
        if (LifecycleState.getState(owner) >= 2) {
            callback.onStart();
        }
        if (LifecycleState.getState(owner) >= 3) {
            callback.onResume();
        }
        if (LifecycleState.getState(owner) >= 4) {
            callback.onStop();
        }
        if (LifecycleState.getState(owner) >= 5) {
            callback.onDestroy();
        }
    }
}
