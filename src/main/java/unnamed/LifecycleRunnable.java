package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Replays callbacks in a fixed order for each stage the owner has reached. Above 0 it restores
 * from the saved bundle, or null when there is none. Each higher stage adds the next call.
 */
public final class LifecycleRunnable implements Runnable {
    public final fc2 owner;
    public final LifecycleCallback callback;
    public final String bundleKey;

    public LifecycleRunnable(fc2 owner, LifecycleCallback callback, String bundleKey) {
        this.owner = owner;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    @Override
    public final void run() {
        if (fc2.f(owner) > 0) {
            callback.onCreate(fc2.g(owner) != null ? fc2.g(owner).getBundle(bundleKey) : null);
        }
        if (fc2.f(owner) >= 2) {
            callback.onStart();
        }
        if (fc2.f(owner) >= 3) {
            callback.onResume();
        }
        if (fc2.f(owner) >= 4) {
            callback.onStop();
        }
        if (fc2.f(owner) >= 5) {
            callback.onDestroy();
        }
    }
}
