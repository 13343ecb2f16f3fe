package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Callback (Twitter Kit is not served here): the end of a sign-in,
 * completed or failed.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
