package unnamed;

/** Dependency component: builds sub-components and hands out its root. */
public interface Component {
    ComponentBuilder newBuilder();

    ComponentRoot getComponent();
}
