package unnamed;

import android.os.IBinder;

/** Listener for an ad response, in another process. */
public class AdResponseListener extends BinderProxy {
    public AdResponseListener(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.IAdResponseListener");
    }
}
