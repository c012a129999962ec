/*
 * Turns each GeneralResponse or transport error into one onSuccess or onFailure call for
 * subclasses. A null response, or a code of 200, yields onSuccess with the result, which may be
 * null. Any other code is passed to LoginErrorHandler first and then to onFailure. For a transport
 * error, a message that parses as a GeneralResponse JSON body supplies the failure code and text.
 * Subscription and completion do nothing.
 */
package com.evnovo.usercenter.http.observer;

import com.evnovo.usercenter.http.exception.ApiException;
import com.evnovo.usercenter.http.exception.LoginErrorHandler;
import com.evnovo.usercenter.http.exception.LoginException;
import com.evnovo.usercenter.http.response.GeneralResponse;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import evnevia.core.bean.UserInfo;
import evnevia.core.utils.TextUtils;

public abstract class GeneralDataObserver<T> implements Observer<GeneralResponse<T>> {

    private static final String TAG = "GeneralDataObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(GeneralResponse< T> t) {
        if (t == null) {
            onSuccess(null);
        } else if (t.isSuccess()) {
            onSuccess(t.result);
        } else {
            LoginErrorHandler.handleLoginException(new LoginException(t.code,t.message));
            // For code 30000 the result is read as a UserInfo and its mobile becomes the message;
            // a null result gives an empty message instead.
            if (t.code == 30000) {
                UserInfo data = (UserInfo) t.result;
                if(t.result!=null){
                    onFailure(t.code, data.getMobile());
                }else{
                    onFailure(t.code, "");
                }
            } else {
                onFailure(t.code,t.message);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg = ApiException.handleException(e).message;
        int code=ApiException.handleException(e).mCode;
        // An empty handled message is reported as code 0 with fixed text.
        if (TextUtils.isEmpty(msg)) {
            onFailure(0, "无网络");
        } else {
            try {
                GeneralResponse  response= new Gson().fromJson(msg,GeneralResponse.class);
                // For example, msg {"code":401,"message":"x"} yields onFailure(401,"x"); a body
                // with code 0 or no message falls back to the generic error.
                if(response!=null && response.code>0&&response.message!=null){
                    onFailure(response.code,response.message);
                } else {
                    onFailure(0, "网络请求错误");
                }
            } catch (Exception ex) {
                onFailure(0, "网络请求错误");
            }

        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);
}
