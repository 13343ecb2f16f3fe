package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterCore: the one holder of the Twitter sessions.
 */
public class TwitterCore {

    private static TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static synchronized TwitterCore getInstance() {
        // No prior initialization is needed here, unlike Twitter Kit.
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
