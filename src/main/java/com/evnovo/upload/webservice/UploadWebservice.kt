/*
 * Fetches the picture upload token asynchronously. The Retrofit API proxy is created once, when
 * the object initializes, and each call enqueues a request that CallbackWrapper adapts to the
 * RequestCallback.
 */
package com.evnovo.upload.webservice

import com.evnovo.websercice.CallbackWrapper
import com.evnovo.websercice.RequestCallback
import evnevia.core.http.RetrofitClient

object UploadWebservice {

    private val retrofitClient =
        RetrofitClient.getInstance().create(UploadWebserviceApi::class.java)

    fun getUploadToken(requestCallback: RequestCallback<String>) {
        val call = retrofitClient.getUploadToken()
        call.enqueue(CallbackWrapper(requestCallback))
    }
}
