/*
 * Declares the Retrofit calls of the account flow: checking whether a mobile number is registered,
 * sending and checking SMS codes, registering, logging in (plain, one-click and third-party),
 * logging out or off, setting or resetting a password, binding and unbinding third-party accounts,
 * and fetching update information. Every call returns an RxJava Observable wrapping a
 * GeneralResponse. Each @Body argument is serialized by the converter set on the Retrofit
 * instance.
 */
package com.evnovo.usercenter.http;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.http.response.GeneralResponse;

import io.reactivex.Observable;

import evnevia.core.bean.UserInfo;
import evnevia.core.bean.VersionAd;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths with a leading slash are resolved from the host root and drop any path on the base URL,
 * while getAppUpdate's path, like those in HttpApiService, is joined to it.
 */
public interface LoginApiService {
    /**
     * 检查用户是否注册了
     */
    @GET("/zwz-user/api/user/check/{mobile}")
    Observable<GeneralResponse<Boolean>> checkRegister(@Path("mobile") String mobile);

    @GET("/zwz-user/api/sms/send/{mobile}")
    Observable<GeneralResponse<String>> sendSms(@Path("mobile") String mobile);

    /**
     * Both values go into the query string rather than the path or a body.
     */
    @GET("/zwz-user/api/sms/checkCode")
    Observable<GeneralResponse<Object>> checkCode(@Query("smsCode") String smsCode, @Query("mobile") String mobile);

    /**
     * 注册
     */
    @POST("/zwz-user/api/user/register")
    Observable<GeneralResponse<UserInfo>> register(@Body UserReq userReq);

    /**
     * 登录
     */
    @POST("/zwz-user/api/user/login")
    Observable<GeneralResponse<UserInfo>> login(@Body UserReq loginInfo);

    /**
     * 第三方登录
     */
    @POST("/zwz-user/api/user/thirdlogin")
    Observable<GeneralResponse<UserInfo>> thirdLogin(@Body UserReq thirdLoginInfo);

    /**
     * 用户注销
     */
    @POST("/zwz-user/api/user/logout")
    Observable<GeneralResponse<Object>> loginOut();

    /**
     * 忘记密码
     */
    @POST("/zwz-user/api/user/forgetpass")
    Observable<GeneralResponse<UserInfo>> forgetPassword(@Body UserInfo userInfo);

    /**
     * app更新接口
     */
    @GET("zwz-system/api/popWindow/information")
    Observable<GeneralResponse<VersionAd>> getAppUpdate(@Query("appType")int appType, @Query("version")String version);

    /**
     * 快速登录
     */
    @POST("/zwz-user/api/user/oneClickLogin")
    Observable<GeneralResponse<UserInfo>> oneClickLogin(@Body UserInfo oneClickLoginInfo);

    /**
     * 注销登录
     */
    @POST("/zwz-user/api/user/logOff")
    Observable<GeneralResponse<UserInfo>> loginOff(@Body UserInfo loginOffInfo);
    /**
     * 检验第三方绑定接口
     */
    @POST("/zwz-user/api/user/checkThirdBindRegister")
    Observable<GeneralResponse<UserInfo>> checkThirdBindRegister(@Body UserReq thirdUserArgs);
    /**
     * 绑定第三方接口
     */
    @POST("/zwz-user/api/user/bindThirdUser")
    Observable<GeneralResponse<UserInfo>> bindThirdUser(@Body UserReq bindThirdUserParam);
    /**
     * 解绑第三方接口
     */
    @POST("/zwz-user/api/user/unbindThirdUser")
    Observable<GeneralResponse<UserInfo>> unbindThirdUser(@Body UserReq bindThirdUserParam);

    /**
     * Takes a UserReq body, whereas forgetPassword sends a UserInfo.
     */
    @POST("/zwz-user/api/user/setPassword")
    Observable<GeneralResponse<UserInfo>> setPassword(@Body UserReq user);
}
