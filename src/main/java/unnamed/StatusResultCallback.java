/*
 * Turns the integer status code delivered to this callback stub into a Status object and passes it
 * to the stored result holder.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class StatusResultCallback extends StatusCallbackStub {
    public final BaseImplementation.ResultHolder<Status> resultCallback;

    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onResult(int statusCode) throws RemoteException {
        resultCallback.setResult(new Status(statusCode));
    }
}
