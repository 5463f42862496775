package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Reads the current value of a flag. */
public final class FlagReaders {
    private static final FlagReaders CURRENT = new FlagReaders();

    public static FlagReaders current() {
        return CURRENT;
    }

    public <T> T read(AtomicReference<T> flag) {
        return flag.get();
    }
}
