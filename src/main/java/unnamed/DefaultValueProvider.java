/*
 * ValueProvider with no members of its own, shared through its single INSTANCE field.
 */
package unnamed;

public final class DefaultValueProvider implements ValueProvider {
  public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();
}
