package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Passes each incoming status code on to the wrapped callback as a Status.
 */
public final class StatusResultCallback extends ud2 {
    public final BaseImplementation.ResultHolder<Status> resultCallback;

    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void Q4(int statusCode) throws RemoteException {
        resultCallback.setResult(new Status(statusCode));
    }
}
