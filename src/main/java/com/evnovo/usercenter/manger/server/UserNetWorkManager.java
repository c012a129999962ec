/*
 * Wraps user-center endpoints of a Retrofit-generated UserApiService as callback methods: profile,
 * system messages, store recipes, help topics, notification settings, feedback, device sharing,
 * unread and collect/like counts, and a silent refresh. Each method runs its request on RxJava's
 * io scheduler, moves the outcome to the Android main thread, and forwards success data or error
 * code and message unchanged to the caller's Callback. The earlier methods subscribe with
 * GeneralDataObserver and the later ones with HttpConsumer, and both are used through the same
 * onSuccess and onFailure pair. The single instance lives in the nested Handle class and owns the
 * one service proxy all calls share.
 */
package com.evnovo.usercenter.manger.server;

import com.evnovo.usercenter.bean.CollectAndAdmire;
import com.evnovo.usercenter.bean.CountUnReadMsg;
import com.evnovo.usercenter.bean.NotifyState;
import com.evnovo.usercenter.bean.ProblemParentInfo;
import com.evnovo.usercenter.bean.SuggestionInfo;
import com.evnovo.usercenter.bean.SysMsgRead;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.bean.XiMiSilent;
import com.evnovo.usercenter.http.UserApiService;
import com.evnovo.usercenter.http.observer.GeneralDataObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import evnevia.core.bean.Recipe;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.http.HttpConsumer;
import evnevia.core.http.RetrofitClient;

public class UserNetWorkManager {
    /**
     * Created once in the constructor and shared by every request method.
     */
    private UserApiService userApiService;

    private UserNetWorkManager() {
        // Takes base URL and client setup from the shared RetrofitClient rather than configuring
        // anything here.
        userApiService = RetrofitClient.getInstance().create(UserApiService.class);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches Handle, with JVM class
     * initialization providing the needed locking.
     */
    public static class Handle {
        public static UserNetWorkManager SINGTONINSTANCE = new UserNetWorkManager();
    }

    public static UserNetWorkManager getInstance() {
        return Handle.SINGTONINSTANCE;
    }

    /*******************************用户数据****************************************************/

    public void getUserInfo(final Callback<UserInfo> callback) {
        // Nothing is sent but the request itself; the UserInfo on success is handed to the
        // callback as received.
        userApiService.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /*******************************系统消息****************************************************/

    /**
     * 系统消息
     *
     * @param page
     * @param size
     * @param callback
     */
    public void getSystemMsg(int page, int size, final Callback<ArrayList<SystemMsgInfo>> callback) {
        // page and size go to the server unchanged; nothing here checks their range, so paging
        // rules belong to the endpoint.
        userApiService.getSystemMsg(page, size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<ArrayList<SystemMsgInfo>>() {
            @Override
            public void onSuccess(ArrayList<SystemMsgInfo> systemMsgInfoArrayList) {
                // Hands over the same list reference that the observer received.
                callback.onSucceed(systemMsgInfoArrayList);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /*******************************系统菜谱（商城内涵）****************************************************/

    /**
     * 功能:获取商城内涵数据
     */
    public void getStoreList(int page, int size, final Callback<ArrayList<Recipe>> callback) {

        // Same paging pass-through as getSystemMsg, but yielding Recipe items.
        userApiService.getStoreList(page, size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<ArrayList<Recipe>>() {
            @Override
            public void onSuccess(ArrayList<Recipe> recipes) {
                callback.onSucceed(recipes);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /*******************************问题和建议****************************************************/

    /**
     * 获取问题列表
     *
     * @param callback
     */
    public void getProblemList(final Callback<ArrayList<ProblemParentInfo>> callback) {
        userApiService.getProblemList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<ArrayList<ProblemParentInfo>>() {
            @Override
            public void onSuccess(ArrayList<ProblemParentInfo> data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }


    /*******************************个人中心 updateUserInfo****************************************************/
    /**
     * 修改用户信息
     *
     * @param userInfo
     */
    public void updateUserInfo(UserInfo userInfo, Callback<UserInfo> callback) {
        // callback is not declared final yet is captured by the anonymous observer; this compiles
        // because it is effectively final, which needs Java 8 or later.
        userApiService.updateUserInfo(userInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfoInfo) {
                callback.onSucceed(userInfoInfo);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /****************************** 通知设置 ****************************************************/
    /**
     * 获取通知设置
     *
     * @param callback
     */

    public void getNotifyState(Callback<NotifyState> callback) {

        // From here on the subscriber is HttpConsumer instead of GeneralDataObserver; the
        // forwarding to the callback is unchanged.
        userApiService.getNotifyState().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpConsumer<NotifyState>() {
                    @Override
                    public void onSuccess(NotifyState data) {
                        callback.onSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String err) {
                        callback.onFailed(errorCode, err);
                    }
                });
    }

    /**
     * 全部更新
     *
     * @param notifyState
     * @param callback
     */

    public void notifyStateUpdate(NotifyState notifyState, Callback<NotifyState> callback) {

        // Sends the whole NotifyState as one update, so callers should start from the current
        // settings, such as those from getNotifyState, and change only what they mean to.
        userApiService.notifyStateUpdate(notifyState).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpConsumer<NotifyState>() {
                    @Override
                    public void onSuccess(NotifyState data) {
                        callback.onSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String err) {
                        callback.onFailed(errorCode, err);
                    }
                });
    }


    /********************************* 用户问题和建议 ****************************************************/
    /**
     * 用户问题和建议
     *
     * @param suggestionInfo
     */
    public void suggestion(SuggestionInfo suggestionInfo, Callback<Object> callback) {
        // The Object result carries no typed data; callers should treat success as confirmation
        // that the submission went through.
        userApiService.suggestion(suggestionInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSucceed(o);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /**
     * The three IDs are forwarded in the given order with no checks, so null or empty values reach
     * the service unchanged.
     */
    public void shareDevice(String masterId, String secondId, String deviceId, Callback<Object> callback) {
        userApiService.shareDevice(masterId, secondId, deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSucceed(o);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /**
     * 获取用户未读消息数量
     *
     * @param callback
     */
    public void getCountUnReadMsg(Callback<CountUnReadMsg> callback) {
        // The CountUnReadMsg from the response is passed to the callback as is.
        userApiService.getCountUnReadMsg().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpConsumer<CountUnReadMsg>() {
                    @Override
                    public void onSuccess(CountUnReadMsg data) {
                        callback.onSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String err) {
                        callback.onFailed(errorCode, err);
                    }
                });
    }

    /**
     * 获取收藏和点赞数量
     *
     * @param callback
     */
    public void getAdmireCount(Callback<CollectAndAdmire> callback) {
        // The public name differs from the service method it calls, collectAndAdmireCount.
        userApiService.collectAndAdmireCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpConsumer<CollectAndAdmire>() {
                    @Override
                    public void onSuccess(CollectAndAdmire data) {
                        callback.onSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String err) {
                        callback.onFailed(errorCode, err);
                    }
                });
    }

    /**
     * 添加阅读系统消息的记录
     *
     * @param sysMsgRead
     * @param callback
     */
    public void addSysMsgRead(SysMsgRead sysMsgRead, Callback<Object> callback) {
        // Sends the SysMsgRead record as supplied; the Object result only signals completion.
        userApiService.addSysMsgRead(sysMsgRead).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpConsumer<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String err) {
                        callback.onFailed(errorCode, err);
                    }
                });

    }

    /**
     * 刷新喜蜜小助手
     *
     * @param callback
     */
    public void silentRefresh(Callback<XiMiSilent> callback) {
        // Same io-to-main-thread pipeline as the other HttpConsumer methods, delivering the
        // XiMiSilent response unchanged.
        userApiService.silentRefresh().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpConsumer<XiMiSilent>() {
                    @Override
                    public void onSuccess(XiMiSilent data) {
                        callback.onSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String err) {
                        callback.onFailed(errorCode, err);
                    }
                });
    }


}
