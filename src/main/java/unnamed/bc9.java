package unnamed;

public final class bc9 {
  public hb9 a_6;
}
