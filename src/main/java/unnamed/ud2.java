package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/** Binder stub receiving a status code as call 1. */
public abstract class ud2 extends BinderStub {
    public ud2() {
        super("unnamed.ud2");
    }

    public abstract void Q4(int statusCode) throws RemoteException;

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        Q4(data.readInt());
        reply.writeNoException();
        return true;
    }
}
