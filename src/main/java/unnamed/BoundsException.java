/*
 * Checked exception with no message or fields of its own.
 */
package unnamed;

public class BoundsException extends Exception {
}
