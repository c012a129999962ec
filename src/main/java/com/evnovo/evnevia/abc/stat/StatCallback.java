package com.evnovo.evnevia.abc.stat;

/** Whether a count sent to the server arrived. */
public interface StatCallback {
    void onSuccess();

    void onFailure(String error);
}
