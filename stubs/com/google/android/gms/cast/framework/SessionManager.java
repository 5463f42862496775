/* Stand-in for the Google Cast framework's SessionManager (cast devices are not rebuilt): the current session, and
 * attachDevice (stand-in only), a test's way to play a device the user picked: the session to it starts at once. */
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession session;

    public CastSession getCurrentCastSession() {
        return session;
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.add(listener);
    }

    public CastSession attachDevice(String deviceName) {
        session = new CastSession();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, deviceName);
        }
        return session;
    }
}
