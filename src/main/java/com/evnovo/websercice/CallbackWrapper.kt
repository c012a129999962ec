/*
 * Adapts a Retrofit callback for BaseResult replies into a RequestCallback, so callers get either
 * the unwrapped result or an error code and message. A missing body, a code-200 reply without a
 * result, and a transport failure all report -9999 with a fixed network message.
 */
package com.evnovo.websercice

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallbackWrapper<T>(private val requestCallback: RequestCallback<T>) :
    Callback<BaseResult<T>> {

    override fun onResponse(call: Call<BaseResult<T>>, response: Response<BaseResult<T>>) {
        val baseResult = response.body()

        if (baseResult == null) {
            requestCallback.onFailure(ON_ERROR_CODE,
                ERROR_MESSAGE)
            return
        }

        // Only 200 counts as success; other codes pass through, e.g. 500 with no message becomes
        // (500, "请求失败：500").
        if (baseResult.code == 200) {
            if (baseResult.result == null) {
                requestCallback.onFailure(ON_ERROR_CODE,
                    ERROR_MESSAGE)
            } else {
                requestCallback.onSuccessful(baseResult.result)
            }
        } else {
            requestCallback.onFailure(baseResult.code,
                baseResult.message ?: "请求失败：${baseResult.code}")
        }
    }

    override fun onFailure(call: Call<BaseResult<T>>, t: Throwable) {
        requestCallback.onFailure(ON_ERROR_CODE,
            ERROR_MESSAGE)
    }

    companion object {

        private const val ON_ERROR_CODE = -9999

        private const val ERROR_MESSAGE = "网络不太给力，请稍后再试"
    }
}
