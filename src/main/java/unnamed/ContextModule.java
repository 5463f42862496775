package unnamed;

/** Module of a ContextComponent. */
public final class ContextModule {
}
