/*
 * Binder callback interface reporting completion, an ad request's details, or an error message;
 * each call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzazm;

public interface IRemoteListener extends IInterface {
    void onComplete() throws RemoteException;

    void onAdRequest(zzazm details) throws RemoteException;

    void onError(String message) throws RemoteException;
}
