package com.evnovo.evnevia.abc.http;

/**
 * The plain answer of a request: the body, or the HTTP status (-1 when the request did not get
 * through).
 */
public interface HttpCallback<T> {

    void onSuccess(T body);

    void onFailure(int statusCode);
}
