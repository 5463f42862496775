package unnamed;

/** Value a g16 provides. */
public final class qs1 {
}
