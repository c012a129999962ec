/*
 * Parses an OkGo HTTP response body as an HttpResult envelope and routes the outcome to the
 * abstract onSuccess and onFailure hooks. convertResponse runs first and stores the envelope's
 * code and message in fields. OkGo's onSuccess or onError then reads those fields. The object also
 * acts as the ParameterizedType HttpResult<T>, so Gson can decode the typed payload.
 */
package evnevia.core.http;

import android.text.TextUtils;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo 请求返回
 */
public abstract class HttpCallback<T> extends AbsCallback<T> implements ParameterizedType {

    private static final String ERROR_MESSAGE = "网络不太给力，请稍后再试";
    private int code;
    private String msg;
    private boolean isError = false;

    public HttpCallback() {

    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        String json = responseBody.string();
        response.close();
        HttpResult<Object> result = GsonUtils.fromJson(json, HttpResult.class);
        // Set before the typed decode and the code check, so that if either throws, onError knows
        // the body was read and uses the stored envelope code and message instead of the HTTP
        // status.
        isError = true;
        code = result.getCode();
        msg = result.getMessage();
        // Re-serializes the loosely parsed envelope and decodes it again with this object as the
        // target type, so the result field comes back as T.
        HttpResult<T> httpResult = GsonUtils.fromJson(GsonUtils.toJson(result), this);
        if (result.getCode() != 200) {
            // 抛出msg，在回调中接收
            throw new IllegalStateException(httpResult.getCode() + ":" + httpResult.getMessage());
        }
        isError = false;
        return httpResult.getResult();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        if (response.isSuccessful() && response.code() == 200)
            onSuccess(response.body());
        else
            onFailure(response.code(), TextUtils.isEmpty(response.message()) ? ERROR_MESSAGE : response.message());
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // With HTTP 200 the failure came from convertResponse. A stored code of 200 means the
        // typed decode failed, which is reported as success with null. Any other code goes to
        // onFailure, for example 401 with the server message.
        if (isError && response.code() == 200) {
            if (code == 200)
                onSuccess((T) null);
            else
                onFailure(code, TextUtils.isEmpty(msg) ? ERROR_MESSAGE : msg);
        } else {
            onFailure(response.code(), TextUtils.isEmpty(response.message()) ? ERROR_MESSAGE : response.message());
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        // For an anonymous subclass such as new HttpCallback<User>(){}, this yields
        // HttpCallback<User>, so the arguments are {User} and the whole type reads as
        // HttpResult<User>.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return parameterized.getActualTypeArguments();
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return HttpResult.class;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);

}
