package unnamed;

/** Supplies a value on each call. */
public interface v17 {
    Object a();
}
