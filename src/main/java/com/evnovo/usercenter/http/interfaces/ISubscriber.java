/*
 * Callback contract for one request's lifecycle: subscription, each item, completion, and errors
 * reduced to a message string.
 */
package com.evnovo.usercenter.http.interfaces;

import io.reactivex.disposables.Disposable;

public interface ISubscriber<T> {

    void doOnSubscribe(Disposable d);

    void doOnNext(T data);

    void doOnCompleted();

    void doOnError(String msg);
}
