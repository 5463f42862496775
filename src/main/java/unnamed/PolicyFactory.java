/*
 * Each call to get asks the clock provider for a clock and wraps it in a new Policy; createPolicy
 * lets a caller that already has a clock skip the provider.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

/** Builds a Policy on the clock its provider gives. */
public final class PolicyFactory implements Provider<Policy> {
    private final Provider<Clock> clockProvider;

    public PolicyFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public Policy get() {
        return createPolicy(clockProvider.get());
    }

    public static Policy createPolicy(Clock clock) {
        return new Policy(clock);
    }
}
