package unnamed;

/** Provider of a fresh qs1 on each call. */
public final class g16 implements g27<qs1> {
    @Override
    public qs1 a() {
        return new qs1();
    }
}
