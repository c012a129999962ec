package com.evnovo.evnevia.common;

import com.evnovo.evnevia.bean.ApiResponse;

import java.lang.reflect.Type;

/**
 * Receives an ApiResponse read from the JSON body with the given type (by default a plain
 * ApiResponse), on the main thread. A failed request or an unreadable body goes to onFailure.
 */
public abstract class JsonCallback<T> {

    private final Type type;

    public JsonCallback() {
        this(ApiResponse.class);
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onFailure(String message);
}
