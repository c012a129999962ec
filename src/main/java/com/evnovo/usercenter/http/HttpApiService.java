/*
 * Declares Retrofit calls for popup and update information and for the startup splash ad; each
 * returns an RxJava Observable of a GeneralResponse that sends its request only when subscribed.
 */
package com.evnovo.usercenter.http;

import com.evnovo.usercenter.http.response.GeneralResponse;

import io.reactivex.Observable;

import evnevia.core.bean.SplashAd;
import evnevia.core.bean.VersionAd;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * These paths have no leading slash, so Retrofit joins them to the base URL's own path.
 */
public interface HttpApiService {
    /**
     * 版本更新
     */
    @GET("zwz-system/api/popWindow/information")
    Observable<GeneralResponse<VersionAd>> getUpdate(@Query("appType") String appType, @Query("version") String versionCode);

    /**
     * 未登录 版本更新
     */
    @GET("zwz-system/api/popWindow/manage/newerActivity")
    Observable<GeneralResponse<VersionAd>> getNoLoginUpdate(@Query("popWindowId") String popWindowId);

    /**
     * 获取开机广告
     */
    @GET("zwz-app/api/openAd")
    Observable<GeneralResponse<SplashAd>> getOpenAd();
}
