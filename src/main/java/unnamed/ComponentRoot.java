package unnamed;

/** What a Component builds: the component itself and its policy. */
public final class ComponentRoot {
    public final Component component;
    public final Policy policy;

    public ComponentRoot(Component component, Policy policy) {
        this.component = component;
        this.policy = policy;
    }
}
