/*
 * Binder interface for ad requests, reached across processes. Each call passes a request, or in
 * requestStreamById a string id, together with a NonagonStreamingResponseListener that receives
 * the streamed answer. Any call can throw RemoteException if the binder call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbxf;

/** Ad request service reached over a binder. */
public interface AdRequestService extends IInterface {
    void requestStream(zzbxf request, NonagonStreamingResponseListener listener) throws RemoteException;

    void requestSignalsStream(zzbxf request, NonagonStreamingResponseListener listener) throws RemoteException;

    void requestCachedStream(zzbxf request, NonagonStreamingResponseListener listener) throws RemoteException;

    void requestStreamById(String id, NonagonStreamingResponseListener listener) throws RemoteException;
}
