/*
 * Two constants, ASCENDING then DESCENDING, in that ordinal order.
 */
package unnamed;

public enum WriteOrder {
  ASCENDING,
  DESCENDING
}
