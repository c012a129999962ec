package com.evnovo.evnevia.abc.util;

/** The answer of a request whose result the caller reads itself. */
public interface RequestCallback {
    void onSuccess(Object data);

    void onFailure(String message);
}
