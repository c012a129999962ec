/*
 * Adapts an RxJava Observer of GeneralResponse to the subscriber callbacks and leaves all four
 * doOn methods to subclasses. Subscribe, next and complete pass straight through. Errors are first
 * converted by ApiException.handleException, and only the resulting message reaches doOnError.
 */
package com.evnovo.usercenter.http.observer;

import com.evnovo.usercenter.http.exception.ApiException;
import com.evnovo.usercenter.http.interfaces.IGeneralDataSubscriber;
import com.evnovo.usercenter.http.interfaces.IGeneralDataSubscriber$_CC;
import com.evnovo.usercenter.http.response.GeneralResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Implements the raw IGeneralDataSubscriber type, so its inherited doOnNext takes Object; the
 * typed call in onNext resolves to the GeneralResponse overload, which stays abstract.
 */
public abstract class AbstractDataObserver<T> implements Observer<GeneralResponse<T>>,IGeneralDataSubscriber {

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(GeneralResponse<T> t) {
        doOnNext(t);
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Only the message survives; the exception's code is dropped before doOnError.
        String msg= ApiException.handleException(e).message;
        setError(msg);
    }

    private void setError(String msg) {
        doOnError(msg);
    }

    // Forwards untyped calls to the GeneralResponse overload
    @Override
    public void doOnNext(Object o) {
        IGeneralDataSubscriber$_CC.$default$doOnNext(this, o);
    }
}
