/*
 * ValueProvider without members of its own, used through its one shared INSTANCE.
 */
package unnamed;

public final class NullValueProvider implements ValueProvider {
    public static final NullValueProvider INSTANCE = new NullValueProvider();
}
