package unnamed;

import android.content.Context;
import android.os.RemoteException;

/** Creates ad loaders; an AdsCreator holds one. */
public interface AdLoaderCreator {
    Object createAdLoader(Context context, String adUnitId, AdOptionsParcel adOptions) throws RemoteException;
}
