// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

public interface CommonHandler<T> {
    void onSucceed(T result);

    void onFailed(int errorCode, String description);
}
