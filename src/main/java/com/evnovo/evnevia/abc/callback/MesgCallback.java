package com.evnovo.evnevia.abc.callback;

/** Whether the server took note that the messages were read. */
public interface MesgCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
