/*
 * Empty interface; implementing it requires no code.
 */
package unnamed;

public interface Request {
}
