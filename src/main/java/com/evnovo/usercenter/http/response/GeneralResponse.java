/*
 * Adds a typed result payload to the inherited code and message.
 */
package com.evnovo.usercenter.http.response;

public class GeneralResponse<T> extends BaseResponse {
    public T result;
}
