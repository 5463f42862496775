/* Stand-in for the Google Cast framework's SessionManagerListener (cast devices are not rebuilt): a session started. */
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    void onSessionStarted(T session, String sessionId);
}
