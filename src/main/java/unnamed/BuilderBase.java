/*
 * Generic builder contract: build() returns the finished object of type T.
 */
package unnamed;

public interface BuilderBase<T> {
  T build();
}
