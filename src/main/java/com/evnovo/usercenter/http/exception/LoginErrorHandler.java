/*
 * Routes a LoginException by its code: header and token errors both call handAuthError, whose body
 * is empty, and any other code gets no handling.
 */
package com.evnovo.usercenter.http.exception;

/**
 * 名称:  错误处理
 */
public class LoginErrorHandler {
    /**
     * 处理出现异常时 的操作
     */
    public static void handleLoginException(LoginException loginException) {
        switch (loginException.mCode) {
            case LoginException.LoginError.ERROR_HEADER:
                handAuthError();
                break;
            case LoginException.LoginError.ERROR_TOKEN:
                handAuthError();
                break;
        }
    }

    public static void handAuthError() {

    }
}
