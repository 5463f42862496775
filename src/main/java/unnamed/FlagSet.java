/*
 * Holds two mutable boolean flags and gives a typed shallow copy through clone.
 */
package unnamed;

public final class FlagSet implements Cloneable {
    public boolean enabled;
    public boolean valid;
    
    @Override
    public final FlagSet clone() {
        try {
            return (FlagSet)super.clone();
        }
        catch (final CloneNotSupportedException e) {
            // Unreachable in practice, because the class implements Cloneable and Object.clone
            // therefore does not throw.
            throw new AssertionError();
        }
    }
}
