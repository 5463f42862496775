package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Listener told when the user mutes an ad. */
public interface IMuteThisAdListener extends IInterface {
    void onAdMuted() throws RemoteException;
}
