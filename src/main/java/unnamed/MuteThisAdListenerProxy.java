/*
 * A binder proxy that sends onAdMuted to the remote IMuteThisAdListener as transaction 1, carrying
 * only the interface token.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class MuteThisAdListenerProxy extends BinderProxy implements IMuteThisAdListener {
    public MuteThisAdListenerProxy(IBinder iBinder)
    {super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");}

    @Override
    public final void onAdMuted() throws RemoteException { transactAndReadExceptionReturnVoid(1, obtainAndWriteInterfaceToken()); }
}
