/*
 * Holds an Android context, a clock and a module, and wires providers so that the ComponentRoot is
 * built lazily from this component and a clock-driven policy, then reused. The instance providers
 * hand back the very objects stored here.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public final class ContextComponent
  implements Component
{
  public final ContextModule module;
  
  public final Context context;
  
  public final Clock clock;
  public final Provider<Component> selfProvider;
  public final Provider<Clock> clockProvider;
  public final Provider<Policy> policyProvider;
  public final Provider<ComponentRoot> componentProvider;
  
  public ContextComponent(ContextModule contextModule, Context appContext, Clock componentClock, ComponentOptions options)
  {
    module = contextModule;
    context = appContext;
    clock = componentClock;
    
    selfProvider = InstanceFactory.create(this);
    clockProvider = InstanceFactory.create(clock);
    
    // The clock provider feeds PolicyFactory, so every policy the factory makes is driven by the
    // clock passed to the constructor.
    policyProvider = new PolicyFactory(clockProvider);
    
    // DoubleCheck memoizes the factory: the first getComponent call builds the ComponentRoot, and
    // each later call returns that same instance.
    componentProvider = DoubleCheck.provider(new ComponentProviderFactory(selfProvider, policyProvider));
  }
  
  @Override
  public final ComponentBuilder newBuilder()
  {
    return new ComponentBuilderImpl(this, null);
  }
  
  @Override
  public final ComponentRoot getComponent()
  {
    return componentProvider.get();
  }
  
  public static Context getContext(ContextComponent component)
  {
    return component.context;
  }
  
  public static Policy getPolicy(ContextComponent component)
  {
    // Builds a new Policy from the stored clock on every call instead of taking one from
    // policyProvider.
    return PolicyFactory.createPolicy(component.clock);
  }
}
