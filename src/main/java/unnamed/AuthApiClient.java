package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.firebase_auth_api.zzmq;

/** Client the sign-in calls run against: it hands them the sign-in service it was made with. */
public class AuthApiClient implements Api.AnyClient {
    private final Service service;

    public AuthApiClient(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    /** The sign-in service: answers each call through the call's callback. */
    public interface Service {
        void reauthenticate(zzmq request, TypedTask<?, ?>.StatusCallback callback) throws RemoteException;
    }
}
