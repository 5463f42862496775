/*
 * Holds one mutable, public ShutdownState reference.
 */
package unnamed;

public final class ShutdownStateOwner {
  public ShutdownState state;
}
