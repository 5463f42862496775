package unnamed;

public final class hb9 {
  public Object value;
  public boolean shutDown;

  public static void B(hb9 target, Object value) {
    target.value = value;
  }

  public static void j0(hb9 target) {
    target.shutDown = true;
  }
}
