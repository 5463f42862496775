/*
 * Empty interface; implementing it adds no obligations to a class.
 */
package unnamed;

public interface ParameterType {
}
