package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterException: why a sign-in failed.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
