package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Flags of the ad client, each holding its current value. */
public final class ConfigFlags {
    public static final AtomicReference<Boolean> multiWindowCheckEnabled = new AtomicReference<>(true);
    public static final AtomicReference<Boolean> useSystemMultiWindowMode = new AtomicReference<>(false);
    public static final AtomicReference<Integer> multiWindowTolerance = new AtomicReference<>(5);
}
