/*
 * Retrofit declarations for reading and saving the user's privacy settings, each returning an
 * Observable of the wrapped response. The leading "/" makes each path resolve from the host root.
 */
package com.evnovo.usercenter.manger;

import com.evnovo.usercenter.bean.UserPrivacyResponse;
import com.evnovo.usercenter.http.response.GeneralResponse;

import io.reactivex.Observable;

import evnevia.core.bean.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MyApiService {
    /**
     * 查询用户隐私信息
     */
    @GET("/user-service/api/user/relevance/getUserPrivacy")
    Observable<GeneralResponse<UserPrivacyResponse>> getUserPrivacy();

    /**
     * 设置隐私信息开关
     */
    @POST("/zwz-user/api/user/saveOrUpdateUserPrivacy")
    Observable<GeneralResponse<UserInfo>> updatePrivacyData(@Body UserInfo userPrivacyRequest);
}
