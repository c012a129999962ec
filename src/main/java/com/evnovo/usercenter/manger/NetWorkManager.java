/*
 * Singleton wrapper for app requests: agreement version with ads, splash ads, a no-login action
 * report, and a task-based integral submission. The first three go through the Retrofit
 * HttpApiService on the IO scheduler with results on the main thread. In those three,
 * GeneralDataObserver decides success or failure before the HttpCallback is called. The integral
 * submission instead posts a map through NetWork.post and shows a toast rather than calling back.
 * Null payloads are failures with code -1 and an empty message, except in sendNewPersonAction,
 * which passes them through.
 */
package com.evnovo.usercenter.manger;

import com.evnovo.usercenter.http.HttpApiService;
import com.evnovo.usercenter.http.observer.GeneralDataObserver;
import com.evnovo.usercenter.manger.accont.AccountManger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.IntegralInfo;
import evnevia.core.bean.SplashAd;
import evnevia.core.bean.VersionAd;
import evnevia.core.http.HttpCallback;
import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.util.NetWork;

/**
 * 请求网络
 */
public class NetWorkManager {

    public static class Handle{
        /**
         * Created when Handle is first accessed; the constructor builds the Retrofit service at
         * that point.
         */
        public static NetWorkManager SINGTONINSTANCE = new NetWorkManager();
    }

    private HttpApiService service;
    private NetWorkManager(){
        service = RetrofitClient.getInstance().create(HttpApiService.class);
    }
    public static NetWorkManager getInstance(){
        return Handle.SINGTONINSTANCE;
    }

    /**
     * 获取协议版本和广告
     */
    public void getVersionAgreementAd(String version, HttpCallback callback){
        // String.valueOf turns a null version into the text "null" rather than passing null, and
        // the first argument to getUpdate is fixed at "0".
        String curVersion = String.valueOf(version);
        service.getUpdate("0",curVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralDataObserver<VersionAd>() {
                    @Override
                    public void onSuccess(VersionAd data) {
                        if (data != null) {
                            callback.onSuccess(data);
                        } else {
                            // Code -1 with an empty message marks a response that carried no
                            // result.
                            callback.onFailure(-1,"");

                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    /**
     * 获取开屏广告
     */
    public void getOpenAd(HttpCallback callback){
        service.getOpenAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralDataObserver<SplashAd>() {
                    @Override
                    public void onSuccess(SplashAd data) {
                        if (data != null) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure(-1,"");

                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    /**
     * popWindowId is cleared whether the call succeeds or fails. The outcome is passed to the callback.
     */
    public void sendNewPersonAction(String action,HttpCallback callback){
        service.getNoLoginUpdate(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralDataObserver<VersionAd>() {
                    @Override
                    public void onSuccess(VersionAd data) {
                        AccountManger.popWindowId="";
                        // The callback may be null, and data is passed on even when it is null,
                        // unlike the other requests here.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        AccountManger.popWindowId="";
                        if (callback != null) {
                            callback.onFailure(code,msg);
                        }
                    }
                });
    }

    /**
     * 提供外部提交积分
     */
    public void commitIntegral(String taskType, int businessId){
        Map<String, Object> map = new HashMap<>();
        map.put("taskType", taskType);
        map.put("businessId", businessId);
        // The path is relative, with no leading "/", unlike the Retrofit service paths; the map
        // carries taskType and the boxed businessId.
        NetWork.post("zwz-integral/api/integral/getIntegralByTask", map, new HttpCallback<IntegralInfo>() {
            @Override
            public void onSuccess(IntegralInfo data) {
                // A toast appears only for a non-null result with a positive id, so id 0 shows
                // nothing; it displays addIntegralValue and taskName.
                if (data != null && data.id > 0) {
                    ToastUtils.showFraction(BaseApplication.getAppContext(),data.addIntegralValue,data.taskName);
                }
            }
            @Override
            public void onFailure(int code, String message) {
                // Failures show the server message; since there is no callback, callers cannot
                // observe the outcome.
                ToastUtils.showToast(BaseApplication.getAppContext(),message);
            }
        });
    }




}
