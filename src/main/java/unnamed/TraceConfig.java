/*
 * One global, mutable int level shared through a static field.
 */
package unnamed;

public final class TraceConfig {
  public static int level;
}
