/*
 * Carries a login or authorization error code and an optional message; getMessage() returns only
 * that message, so it is null when only a code was given. LoginError holds the codes that
 * LoginErrorHandler switches on.
 */
package com.evnovo.usercenter.http.exception;

/**
 * 名称: 登录 授权异常类
 */

public class LoginException extends Exception {
    public int mCode;
    private String mMessage;

    /**
     * 返回的错误码
     */
    public LoginException(int code) {
        this.mCode = code;
    }

    /**
     * 返回的错误码及错误信息
     */
    public LoginException(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public static class LoginError {
        public static final int ERROR_HEADER = 100001;
        //token失效
        public static final int ERROR_TOKEN = 100002;
        //用户不存在；
        public static final int ERROR_USER_UNKNOWN = 100003;
        public static final int ERROR_USER_THIRD_PARTY = 100005;

    }
}
