package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Result: the data a completed call carries.
 */
public class Result<T> {

    public final T data;

    public final Object response;

    public Result(T data, Object response) {
        this.data = data;
        this.response = response;
    }
}
