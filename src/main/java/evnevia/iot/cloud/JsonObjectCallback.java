/*
 * Adapts an OkGo string callback to ICloudServer.Response for the requests that NetWork sends.
 */
package evnevia.iot.cloud;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 将字符串响应体或错误码、错误信息转交给 ICloudServer.Response
 */
public class JsonObjectCallback extends StringCallback {

    private final ICloudServer.Response mResponse;

    public JsonObjectCallback(ICloudServer.Response iResponse) {
        mResponse = iResponse;
    }

    @Override
    public void onSuccess(Response<String> stringResponse) {
        mResponse.onSuccess(stringResponse.body());

    }

    @Override
    public void onError(Response<String> response) {
        // The base handling runs first, then the HTTP status code and message are forwarded to the
        // Response.
        super.onError(response);
        mResponse.onFailure(response.code(), response.message());
    }
}
