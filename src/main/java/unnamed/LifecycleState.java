package unnamed;

import android.os.Bundle;

/** Lifecycle state an owner has reached (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and its saved state. */
public class LifecycleState {
    public int state;
    public Bundle savedState;

    public static int getState(LifecycleState owner) {
        return owner.state;
    }

    public static Bundle getSavedState(LifecycleState owner) {
        return owner.savedState;
    }
}
