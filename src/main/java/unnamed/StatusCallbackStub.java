/*
 * Handles incoming binder transactions under the descriptor "unnamed.ud2": call 1 reads one int,
 * passes it to onResult, then writes an empty no-exception reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/** Binder stub receiving a status code as call 1. */
public abstract class StatusCallbackStub extends BinderStub {
    public StatusCallbackStub() {
        super("unnamed.ud2");
    }

    public abstract void onResult(int statusCode) throws RemoteException;

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false and is left unhandled.
        if (code != 1) {
            return false;
        }
        onResult(data.readInt());
        reply.writeNoException();
        return true;
    }
}
