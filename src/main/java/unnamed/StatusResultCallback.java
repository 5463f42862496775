package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Passes each incoming status code on to the wrapped callback as a Status.
 */
public final class StatusResultCallback extends ud2 {
    public final g82<Status> resultCallback;

    public StatusResultCallback(g82<Status> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void Q4(int statusCode) throws RemoteException {
        resultCallback.a(new Status(statusCode));
    }
}
