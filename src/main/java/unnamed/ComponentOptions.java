package unnamed;

/** Options of a ContextComponent. */
public final class ComponentOptions {
}
