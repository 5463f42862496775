package unnamed;

/** Builder of a sub-component of a ContextComponent. */
public final class ComponentBuilderImpl implements ComponentBuilder {
    public final ContextComponent parent;

    public ComponentBuilderImpl(ContextComponent parent, Object unused) {
        this.parent = parent;
    }
}
