/*
 * Holds a single static adjustBounds method taking a target, a width and a height.
 */
package unnamed;

public final class BoundsHelper {

  public static void adjustBounds(BoundsTarget target, float width, float height)
      throws BoundsException {}
}
