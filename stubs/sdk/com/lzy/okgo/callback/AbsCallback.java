// Replacement for OkGo 3.x (com.lzy.net:okgo, not served): the callback of a request.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * convertResponse runs on the network thread; onSuccess and onError on the main thread.
 */
public abstract class AbsCallback<T> {

    /**
     * Turns the HTTP response into the result; a throw makes the request fail with onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
