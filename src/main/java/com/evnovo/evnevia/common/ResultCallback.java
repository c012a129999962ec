package com.evnovo.evnevia.common;

/**
 * The answer of one request of ApiClient, delivered on the main thread.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    /**
     * code is the HTTP status, or the server's state when the body reports a failure, or -1 when
     * the request did not get through.
     */
    void onFailure(int code, String message);
}
