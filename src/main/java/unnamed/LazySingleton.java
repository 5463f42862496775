package unnamed;

import android.annotation.TargetApi;

@TargetApi(17)
public final class LazySingleton {
  public String label;
  public static LazySingleton instance;

  public static LazySingleton getInstance() {
    if (instance == null) {
      instance = new LazySingleton();
    }

    return instance;
  }
}
