/*
 * Pairs a CustomEventAdapter with a MediationEventListener in two final fields set once by the
 * constructor, and also serves as a CustomEventCallback.
 */
package unnamed;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

/** Holds a CustomEventAdapter and its listener. */
public final class AdapterListenerPair implements CustomEventCallback {
  public final CustomEventAdapter adapter;

  public final MediationEventListener listener;

  public AdapterListenerPair(
      CustomEventAdapter adapter, MediationEventListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }
}
