/*
 * Each get call asks both providers again and wraps their results in a new ComponentRoot. Whether
 * the component and policy are shared between roots therefore depends on the providers passed in,
 * for example one wrapped by DoubleCheck.
 */
package unnamed;

/** Builds a ComponentRoot from the component and policy its providers give. */
public final class ComponentProviderFactory implements Provider<ComponentRoot> {
    private final Provider<Component> componentProvider;
    private final Provider<Policy> policyProvider;

    public ComponentProviderFactory(Provider<Component> componentProvider, Provider<Policy> policyProvider) {
        this.componentProvider = componentProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public ComponentRoot get() {
        return new ComponentRoot(componentProvider.get(), policyProvider.get());
    }
}
