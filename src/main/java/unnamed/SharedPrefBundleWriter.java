/*
 * Holds one Bundle and nests it under the key "shared_pref" in the target, which must itself be a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class SharedPrefBundleWriter implements BundleContributor {
  public final Bundle bundle;

  public SharedPrefBundleWriter(Bundle bundle) {
    this.bundle = bundle;
  }

  @Override public final void writeTo(Object obj) {
    ((Bundle) obj).putBundle("shared_pref", this.bundle);
  }
}
