package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's TwitterAuthClient (Twitter's sign-in service is not rebuilt here).
 * There is no Twitter app or web page to authorize with: a sign-in completes with the session that
 * was granted beforehand (grant), which becomes the active session, and fails when none was.
 */
public class TwitterAuthClient {

    private static TwitterSession granted;

    /** The session that the next sign-in completes with; null makes it fail. */
    public static void grant(TwitterSession session) {
        granted = session;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        TwitterSession session = granted;
        granted = null;
        // Calls back before authorize returns; Twitter Kit answers later, through
        // onActivityResult.
        if (session == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session, null));
    }

    /** The real client reads the Twitter screen's result here; this stand-in opens none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
