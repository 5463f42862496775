/* Stand-in for the Google Cast framework's CastContext (cast devices are not rebuilt). There is no device to find: the
 * cast state is "no devices available" until a test attaches one through getSessionManager().attachDevice(name). One
 * context per application, so each test's application starts without a device. */
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int CONNECTED = 4;

    private static CastContext shared;
    private final Context application;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context application) {
        this.application = application;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (shared == null || shared.application != context.getApplicationContext()) {
            shared = new CastContext(context.getApplicationContext());
        }
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** 1 (no devices available) until a device is attached, then 4 (connected). */
    public int getCastState() {
        return sessionManager.getCurrentCastSession() == null ? NO_DEVICES_AVAILABLE : CONNECTED;
    }
}
