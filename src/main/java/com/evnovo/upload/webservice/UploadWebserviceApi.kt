/*
 * Declares the Retrofit GET endpoint that returns the upload token wrapped in BaseResult, with the
 * bucket fixed in the query.
 */
package com.evnovo.upload.webservice

import com.evnovo.websercice.BaseResult
import retrofit2.Call
import retrofit2.http.GET

interface UploadWebserviceApi {

    /**
     * 获取图片上传的Token
     */
    @GET("zwz-app/api/upload/getUploadToken?bucket=joyami")
    fun getUploadToken(): Call<BaseResult<String>>
}
