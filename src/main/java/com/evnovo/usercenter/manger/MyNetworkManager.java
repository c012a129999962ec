/*
 * Runs the privacy-setting requests and turns their results into Callback calls. Both methods
 * issue the request on the IO scheduler and deliver it on the Android main thread.
 * GeneralDataObserver separates success from failure. A null payload becomes a failure with code
 * 0, so onSucceed only ever receives non-null data.
 */
package com.evnovo.usercenter.manger;

import com.evnovo.usercenter.bean.UserPrivacyResponse;
import com.evnovo.usercenter.http.observer.GeneralDataObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.http.RetrofitClient;

public class MyNetworkManager {

    private MyApiService userApiService;
    private MyNetworkManager(){
        userApiService = RetrofitClient.getInstance().create(MyApiService.class);
    }

    public static class Handle{
        /**
         * Created when Handle is first accessed, which builds the Retrofit service once.
         */
        public static MyNetworkManager INSTANCE = new MyNetworkManager();
    }

    public static MyNetworkManager getInstance(){
        return MyNetworkManager.Handle.INSTANCE;
    }

    /**
     * 查询隐私开关配置
     */
    public void loadPrivacyData(final Callback<UserPrivacyResponse> callback){
        userApiService.getUserPrivacy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralDataObserver<UserPrivacyResponse>() {
                    @Override
                    public void onSuccess(UserPrivacyResponse data) {
                        if (data == null) {
                            // Calls this observer's own onFailure, which forwards to
                            // callback.onFailed; the return keeps onSucceed from also firing.
                            onFailure(0, "网络请求失败");
                            return;
                        }
                        callback.onSucceed(data);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailed(code,msg);
                    }
                });
    }

    /**
     * 修改隐私开关配置
     */
    public void updatePrivacyData(UserInfo userPrivacyRequest,final Callback<UserInfo> callback){
        // The same UserInfo type serves as both the request body and the expected result, and a
        // null result is reported the same way as when loading.
        userApiService.updatePrivacyData(userPrivacyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralDataObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        if (data == null) {
                            onFailure(0, "网络请求失败");
                            return;
                        }
                        callback.onSucceed(data);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailed(code,msg);
                    }
                });
    }



}
