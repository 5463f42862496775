package unnamed;

public final class ProtoPrinter {
  /** Appends {@code name: value} on a new line, indented by {@code indent} spaces. */
  public static void appendField(StringBuilder dest, int indent, String name, Object value) {
    dest.append('\n');
    for (int i = 0; i < indent; i++) {
      dest.append(' ');
    }
    dest.append(name).append(": ").append(value);
  }
}
