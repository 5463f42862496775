package unnamed;

import java.util.LinkedHashMap;

public final class MapFactory {
  /** Returns an empty map sized to hold {@code expectedSize} entries without resizing. */
  public static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
    return new LinkedHashMap<>((int) Math.ceil(expectedSize / 0.75));
  }
}
