/*
 * Completer carries one public completed flag, and its static complete method sets that flag to
 * true.
 */
package unnamed;

public final class CompleterHost {
  public static final class Completer {
    public boolean completed;

    public static void complete(Completer completer) {
      completer.completed = true;
    }
  }
}
