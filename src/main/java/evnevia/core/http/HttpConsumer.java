/*
 * Adapts an RxJava stream of HttpResult envelopes to onSuccess and onFailure. A body code of 200
 * delivers the result, and any other code passes on the server's code and message. A null envelope
 * reports -1, and any stream error reports -9999 with the generic network message.
 */
package evnevia.core.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava Observer回调
 */
public abstract class HttpConsumer<T> implements Observer<HttpResult<T>> {
    /**
     * 网络不太给力，请稍后再试
     */
    private static final String ERROR_MESSAGE = "网络不太给力，请稍后再试";

    /**
     * 请求成功
     *
     * @param data 返回的结果
     */
    public abstract void onSuccess(T data);

    /**
     * 请求返回服务端异常
     *
     * @param code 异常id
     * @param msg  失败消息 或网络异常引起的错误信息
     */
    public abstract void onFailure(final int code, final String msg);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResult<T> value) {
        if (value != null) {
            if (value.getCode() == 200) {
                onSuccess(value.getResult());
            } else {
                onFailure(value.getCode(), value.getMessage());
            }
        } else {
            onFailure(-1, ERROR_MESSAGE);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable itself is not passed on, so every error kind yields the same code and
        // message.
        onFailure(-9999, ERROR_MESSAGE);
    }

    @Override
    public void onComplete() {

    }
}
