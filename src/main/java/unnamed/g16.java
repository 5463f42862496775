package unnamed;

import javax.inject.Provider;

/** Provider of a fresh qs1 on each call. */
public final class g16 implements Provider<qs1> {
    @Override
    public qs1 get() {
        return new qs1();
    }
}
