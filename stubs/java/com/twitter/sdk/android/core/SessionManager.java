package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's SessionManager: keeps the active session.
 */
public class SessionManager<T> {

    /**
     * Not persisted, unlike Twitter Kit's.
     */
    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
