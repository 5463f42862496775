/*
 * Receives Binder transactions for the ad request service interface and turns codes 4 to 7 into
 * calls on abstract methods that subclasses supply. dispatchTransaction reads each argument from
 * the data parcel in the order the sender wrote it. It then resolves any listener binder to either
 * a local object or a proxy, and calls requestStream, requestSignalsStream, requestCachedStream or
 * requestStreamById. Last, it writes a no-exception header to the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbwr;
import com.google.android.gms.internal.ads.zzbxf;

public abstract class AdRequestServiceStub extends BinderStub implements AdRequestService {
  public AdRequestServiceStub() {
    super("com.google.android.gms.ads.internal.request.IAdRequestService");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Declared once for the whole switch; each case assigns one before using it.
    NonagonStreamingResponseListener streamingListener;
    AdResponseListener responseListener;
    switch (code) {
      case 1: {
        // The request is read from the parcel but not handled.
        zzbwr request = ParcelCodec.readTyped(data, zzbwr.CREATOR);
        reply.writeNoException();
        // After the no-exception header, the reply holds writeTyped with null, where a typed
        // result would go.
        ParcelCodec.writeTyped(reply, null);
        return true;
      }
      case 2: {
        // Like code 1, a call the service has no method for: it is read and answered, and nothing else.
        // Reads must follow the sender's write order: the typed request first, then the listener
        // binder.
        zzbwr request = ParcelCodec.readTyped(data, zzbwr.CREATOR);
        IBinder iBinder = data.readStrongBinder();
        if (iBinder == null) {
          responseListener = null;
        } else {
          // queryLocalInterface returns the local object when the binder lives in this process and
          // null otherwise, so the instanceof check picks between using that object directly and
          // wrapping the remote binder.
          IInterface iInterface = iBinder
              .queryLocalInterface(
                  "com.google.android.gms.ads.internal.request.IAdResponseListener");
          if (iInterface instanceof AdResponseListener) {
            responseListener = (AdResponseListener) iInterface;
          } else {
            responseListener = new AdResponseListener(iBinder);
          }
        }
        reply.writeNoException();
        return true;
      }
      case 4: {
        // Codes 4, 5 and 6 share one layout, a typed zzbxf request followed by a listener binder,
        // and differ only in the method called.
        zzbxf request = ParcelCodec.readTyped(data, zzbxf.CREATOR);
        IBinder iBinder = data.readStrongBinder();
        // A null binder yields a null listener, which is passed to the request method without a
        // check.
        if (iBinder == null) {
          streamingListener = null;
        } else {
          IInterface iInterface = iBinder
              .queryLocalInterface(
                  "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iInterface instanceof NonagonStreamingResponseListener) {
            streamingListener = (NonagonStreamingResponseListener) iInterface;
          } else {
            streamingListener = new NonagonStreamingResponseListenerProxy(iBinder);
          }
        }
        // The request method runs before the reply header is written, so an exception it throws
        // propagates out of dispatchTransaction and no header is written.
        requestStream(request, streamingListener);
        reply.writeNoException();
        return true;
      }
      case 5: {
        zzbxf request = ParcelCodec.readTyped(data, zzbxf.CREATOR);
        IBinder iBinder = data.readStrongBinder();
        if (iBinder == null) {
          streamingListener = null;
        } else {
          IInterface iInterface = iBinder
              .queryLocalInterface(
                  "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iInterface instanceof NonagonStreamingResponseListener) {
            streamingListener = (NonagonStreamingResponseListener) iInterface;
          } else {
            streamingListener = new NonagonStreamingResponseListenerProxy(iBinder);
          }
        }
        requestSignalsStream(request, streamingListener);
        reply.writeNoException();
        return true;
      }
      case 6: {
        zzbxf request = ParcelCodec.readTyped(data, zzbxf.CREATOR);
        IBinder iBinder = data.readStrongBinder();
        if (iBinder == null) {
          streamingListener = null;
        } else {
          IInterface iInterface = iBinder
              .queryLocalInterface(
                  "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iInterface instanceof NonagonStreamingResponseListener) {
            streamingListener = (NonagonStreamingResponseListener) iInterface;
          } else {
            streamingListener = new NonagonStreamingResponseListenerProxy(iBinder);
          }
        }
        requestCachedStream(request, streamingListener);
        reply.writeNoException();
        return true;
      }
      case 7: {
        // Code 7 sends a string id in place of a typed request, and it is read before the binder.
        String requestId = data.readString();
        IBinder iBinder = data.readStrongBinder();
        if (iBinder == null) {
          streamingListener = null;
        } else {
          IInterface iInterface = iBinder
              .queryLocalInterface(
                  "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iInterface instanceof NonagonStreamingResponseListener) {
            streamingListener = (NonagonStreamingResponseListener) iInterface;
          } else {
            streamingListener = new NonagonStreamingResponseListenerProxy(iBinder);
          }
        }
        requestStreamById(requestId, streamingListener);
        reply.writeNoException();
        return true;
      }
      default:
        // Codes with no case here, such as 3, return false to report the transaction as not
        // handled by this method.
        return false;
    }
  }
}
