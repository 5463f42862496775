package unnamed;

import android.os.RemoteException;

/** Call to a method in another process. */
public interface RemoteCall {
    void invokeRemote() throws RemoteException;
}
