/*
 * Wraps each login-related endpoint of a Retrofit-generated LoginApiService in a callback-style
 * method. Every public method issues its request on RxJava's io scheduler, delivers the outcome on
 * the Android main thread, and subscribes a GeneralDataObserver whose onSuccess and onFailure are
 * forwarded unchanged to the caller's Callback as onSucceed and onFailed. One shared instance is
 * held by the nested Handle class, and the service proxy is created once in its constructor, so
 * all requests go through the same proxy. Nothing is returned to the caller; results arrive only
 * through the callback.
 */
package com.evnovo.usercenter.manger.server;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.http.LoginApiService;
import com.evnovo.usercenter.http.observer.GeneralDataObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import evnevia.core.bean.UserInfo;
import evnevia.core.bean.VersionAd;
import evnevia.core.callback.Callback;
import evnevia.core.http.RetrofitClient;

public class LoginNetWorkManager {
    /**
     * Retrofit proxy for the login API; created once in the constructor and reused by every
     * request method below.
     */
    private LoginApiService loginApiService;

    private LoginNetWorkManager() {
        // Builds the proxy from the shared RetrofitClient, so base URL and client configuration
        // come from there rather than from this class.
        loginApiService = RetrofitClient.getInstance().create(LoginApiService.class);
    }

    /**
     * Holder for the instance: the JVM initializes Handle, and so runs the private constructor,
     * only when getInstance first reads its field, which gives lazy creation with the
     * class-initialization lock doing the synchronization.
     */
    public static class Handle {
        public static LoginNetWorkManager SINGTONINSTANCE = new LoginNetWorkManager();
    }

    /**
     * Returns the shared manager; the first call is what creates the API proxy.
     */
    public static LoginNetWorkManager getInstance() {
        return Handle.SINGTONINSTANCE;
    }

    /**
     * 检测是否已经注册改账号
     *
     * @param registerName
     */
    public void checkRegister(String registerName, final Callback<Boolean> callback) {
        // subscribeOn moves the network call onto the io pool and observeOn delivers both outcomes
        // on the main thread, so callback code may update views directly. The callback must not be
        // null, since both branches call it without a check.
        loginApiService.checkRegister(registerName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Passes the server's Boolean through as received; this method adds no
                // interpretation of its own.
                callback.onSucceed(data);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                // Error code and message are forwarded untouched, so callers see the same error
                // shape from every method in this class.
                callback.onFailed(errorCode, err);
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     * @param callback
     */
    public void sendSms(String phone, final Callback<String> callback) {
        // Same io-to-main-thread pipeline as checkRegister; the String given to onSucceed is
        // whatever the sendSms endpoint returns.
        loginApiService.sendSms(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });

    }

    /**
     * 验证短信验证码
     *
     * @param phone
     * @param code
     * @param callback
     */
    public void checkCode(String phone, String code, final Callback<Object> callback) {
        // The success payload is typed Object, so callers should treat success only as a
        // completion signal unless they know the response shape.
        loginApiService.checkCode(phone, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<Object>() {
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
     * 注册
     *
     * @param userReq
     * @param callback
     */
    public void register(UserReq userReq, final Callback<UserInfo> callback) {
        // Sends the UserReq as supplied; any field preparation such as password hashing must be
        // done before calling, since nothing here alters it.
        loginApiService.register(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 用户密码登录/手机验证码登录
     *
     * @param userReq
     * @param callback
     */
    public void login(UserReq userReq, final Callback<UserInfo> callback) {
        // Serves both password and SMS-code login; which one applies depends on the fields the
        // caller set on userReq, not on anything in this method.
        loginApiService.login(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * loginOff 接口
     *
     * @param userInfo
     * @param callback
     */
    public void loginOff(UserInfo userInfo, final Callback<UserInfo> callback) {
        // Takes a UserInfo rather than a UserReq, unlike the login and register calls, and hands
        // the response's UserInfo to the callback.
        loginApiService.loginOff(userInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 第三方登录
     *
     * @param userReq
     * @param callback
     */
    public void thirdLogin(UserReq userReq, final Callback<UserInfo> callback) {
        // Same forwarding pattern as login, but routed to the thirdLogin endpoint; the UserInfo on
        // success is taken straight from the response.
        loginApiService.thirdLogin(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 设置密码
     *
     * @param userReq
     * @param callback
     */
    public void setPassword(UserReq userReq, final Callback<UserInfo> callback) {
        // The UserReq is sent unchanged, so any password encoding must already be applied by the
        // caller.
        loginApiService.setPassword(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 忘记密码
     *
     * @param callback
     * @param userInfo
     */
    public void forgetPassword(final Callback<UserInfo> callback, UserInfo userInfo) {
        // Parameter order is reversed here: the callback comes first and the UserInfo second,
        // unlike most methods in this class.
        loginApiService.forgetPassword(userInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 第三方登录后检测该第三方账号是否已绑定
     *
     * @param userReq
     * @param callback
     */
    public void checkThirdBindRegister(UserReq userReq, final Callback<UserInfo> callback) {
        // Reports the bind check through a UserInfo result rather than a Boolean, unlike
        // checkRegister.
        loginApiService.checkThirdBindRegister(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 绑定第三方账号
     *
     * @param userReq
     * @param callback
     */
    public void bindThirdUser(UserReq userReq, final Callback<UserInfo> callback) {
        // Same io-to-main-thread forwarding; the UserReq is passed through unchanged.
        loginApiService.bindThirdUser(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 解绑第三方账号
     *
     * @param userReq
     * @param callback
     */
    public void unbindThirdUser(UserReq userReq, final Callback<UserInfo> callback) {
        // Mirrors bindThirdUser against the unbind endpoint, with the same result type and error
        // forwarding.
        loginApiService.unbindThirdUser(userReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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

    /**
     * 退出登录
     *
     * @param callback
     */
    public void loginOut(final Callback<Object> callback) {
        // Sends no arguments from this method; the Object result serves only as a completion
        // signal.
        loginApiService.loginOut().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<Object>() {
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
     * 获取版本更新信息
     *
     * @param type
     * @param channel
     * @param callback
     */
    public void getAppUpdate(int type, String channel, final Callback<VersionAd> callback) {
        // type and channel are passed through unchanged; no values are checked here, so their
        // allowed range is set by the endpoint.
        loginApiService.getAppUpdate(type, channel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<VersionAd>() {
            @Override
            public void onSuccess(VersionAd data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailure(int errorCode, String err) {
                callback.onFailed(errorCode, err);
            }
        });
    }

    /**
     * Callback-first parameter order, like forgetPassword; the public name differs from the
     * service method it calls, oneClickLogin.
     */
    public void oneLogin(final Callback<UserInfo> callback, UserInfo info) {
        loginApiService.oneClickLogin(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralDataObserver<UserInfo>() {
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
}
