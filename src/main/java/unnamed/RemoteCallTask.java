/*
 * Runnable that calls invokeRemote on the delegate RemoteCallOwner gives for its service. A
 * RemoteException is logged instead of thrown, while any other exception still propagates.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallTask implements Runnable {
    public final RemoteCallOwner service;

    public RemoteCallTask(RemoteCallOwner service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            RemoteCallOwner.getDelegate(this.service).invokeRemote();
        } catch (RemoteException e) {
            LogUtil.logError("#007 Could not call remote method.", e);
        }
    }
}
