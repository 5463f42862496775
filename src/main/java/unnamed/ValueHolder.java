/*
 * An empty generic type with only its type parameter V.
 */
package unnamed;

public class ValueHolder<V> {
}
