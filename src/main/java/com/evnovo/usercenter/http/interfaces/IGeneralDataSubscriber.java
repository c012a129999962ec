/*
 * Narrows the subscriber contract to items wrapped in GeneralResponse, keeping a typed doOnNext
 * overload.
 */
package com.evnovo.usercenter.http.interfaces;

import com.evnovo.usercenter.http.response.GeneralResponse;

public interface IGeneralDataSubscriber<T> extends ISubscriber<GeneralResponse<T>> {
    void doOnNext(GeneralResponse<T> data);
}
