package unnamed;

import android.os.Bundle;

/** Lifecycle state an owner has reached (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and its saved state. */
public class fc2 {
    public int state;
    public Bundle savedState;

    public static int f(fc2 owner) {
        return owner.state;
    }

    public static Bundle g(fc2 owner) {
        return owner.savedState;
    }
}
