package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Listener told when the user mutes an ad. */
public interface gc3 extends IInterface {
    void c() throws RemoteException;
}
