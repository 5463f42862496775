package unnamed;

/** Builder of a sub-component. */
public interface ComponentBuilder {
}
