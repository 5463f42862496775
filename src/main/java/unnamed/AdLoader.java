package unnamed;

import android.os.RemoteException;

/**
 * Loads an ad object through the remote creator when there is one, else through the AdsCreator's creator; a failed call
 * gives the empty placeholder.
 */
public abstract class AdLoader {
    public abstract Object createEmptyAdView();

    public abstract Object loadAdResult() throws RemoteException;

    public abstract Object loadRemoteAd(RemoteAdLoaderCreator remoteCreator) throws RemoteException;

    public final Object load(RemoteAdLoaderCreator remoteCreator) {
        try {
            return remoteCreator != null ? loadRemoteAd(remoteCreator) : loadAdResult();
        } catch (RemoteException e) {
            return createEmptyAdView();
        }
    }
}
