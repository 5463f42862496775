/*
 * Passes the remote binder and this interface's descriptor string to BinderProxy, and adds no
 * methods of its own.
 */
package unnamed;

import android.os.IBinder;

/** NonagonStreamingResponseListener in another process. */
public final class NonagonStreamingResponseListenerProxy extends BinderProxy implements NonagonStreamingResponseListener {
    public NonagonStreamingResponseListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }
}
