package unnamed;

import com.google.android.gms.common.util.Clock;

/** Request policy, timed by its clock. */
public final class Policy {
    public final Clock clock;

    public Policy(Clock clock) {
        this.clock = clock;
    }
}
