package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.DependencyException;

import java.util.Arrays;
import java.util.List;

/**
 * Exception thrown when a cycle is detected in the dependency graph.
 */
public class CircularDependencyException extends DependencyException {

  public final List<
          Component<?>>
      cycle;

  /**
   * Constructs a new {@link CircularDependencyException}
   *
   * @param cycle the detected cycle
   */
  public CircularDependencyException(
      List<
              Component<?>>
          cycle) {
    // The message lists the nodes in the list's order. cycle must be non-null.
    super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
    // The list is kept by reference, not copied.
    this.cycle = cycle;
  }
}
