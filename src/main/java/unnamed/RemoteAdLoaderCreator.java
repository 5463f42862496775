/*
 * Returns the loader as a plain Object, so the caller has to cast it; failures across the binder
 * arrive as RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Creates ad loaders in another process. */
public interface RemoteAdLoaderCreator {
    Object createNativeAdLoader(IObjectWrapper context, String adUnitId, AdOptionsParcel adOptions, int version) throws RemoteException;
}
