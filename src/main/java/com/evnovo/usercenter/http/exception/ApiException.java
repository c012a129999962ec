/*
 * Turns any Throwable from a network call into an ApiException holding an int code and a display
 * message. handleException tests the type in a fixed chain: an HTTP error keeps its status code
 * and the server's error body text, while timeout, connection and unknown-host failures all share
 * TIMEOUT_ERROR. A few runtime exceptions get their own codes, and everything else becomes
 * UNKNOWN. Apart from the HTTP and IllegalStateException cases, the message comes from one of the
 * static text fields.
 */
package com.evnovo.usercenter.http.exception;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * 异常处理
 */

public class ApiException extends Exception {
    /**
     * Stays -1 when a constructor sets no code, as with the String-only and no-argument ones.
     */
    public int mCode = -1;
    /**
     * Kept apart from Throwable's own message; handleException overwrites it after construction,
     * so the two can differ.
     */
    public String message;

    public ApiException(String message) {
        super(message);
        this.message = message;
    }

    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.mCode = code;
        this.message = detailMessage;
    }

    public ApiException(int code) {
        this.mCode = code;
        this.message = message;
    }

    public ApiException() {

    }

    public ApiException(String message, Throwable cause, int code) {
        super(message, cause);
        this.mCode = code;
        this.message = message;
    }

    /**
     * super(throwable) keeps the cause, and getMessage() then returns the cause's toString();
     * handleException sets the message field right after.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.mCode = code;
        this.message = message;
    }

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // For example, a 404 response gives mCode 404 and, below, the raw error body as the
            // message.
            ex = new ApiException(e, httpException.code());
            try {
                // The error body is an OkHttp body that can be read only once; if reading it
                // throws, the IOException's text is used as the message instead.
                ex.message = httpException.response().errorBody().string();
            } catch (IOException e1) {
                e1.printStackTrace();
                ex.message = e1.getMessage();
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERRORCODE.TIMEOUT_ERROR);
            ex.message = networkTimeout;
            return ex;
        } else if (e instanceof TimeoutException) {
            ex = new ApiException(e, ERRORCODE.TIMEOUT_ERROR);
            ex.message = networkTimeout;
            return ex;
        } else if (e instanceof ConnectException) {
            // A refused connection shares TIMEOUT_ERROR with the timeouts; only its message text
            // tells it apart.
            ex = new ApiException(e, ERRORCODE.TIMEOUT_ERROR);
            ex.message = networkException;
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ApiException(e, ERRORCODE.TIMEOUT_ERROR);
            ex.message = networkTimeout;
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, ERRORCODE.TIMEOUT_ERROR);
            ex.message = networkException;
            return ex;
        } else if (e instanceof NullPointerException) {
            ex = new ApiException(e, ERRORCODE.NULL_POINTER_EXCEPTION);
            ex.message = nullPointerException;
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ERRORCODE.SSL_ERROR);
            ex.message = authFail;
            return ex;
        } else if (e instanceof ClassCastException) {
            ex = new ApiException(e, ERRORCODE.CAST_ERROR);
            ex.message = castError;
            return ex;
        } else if (e instanceof IllegalStateException) {
            ex = new ApiException(e, ERRORCODE.ILLEGAL_STATE_ERROR);
            // Keeps the exception's own message instead of a fixed text.
            ex.message = e.getMessage();
            return ex;
        } else if (e instanceof NoRouteToHostException) {
            ex = new ApiException(e, ERRORCODE.NO_ROUTER_EXCEPTION);
            ex.message = noRouterException;
            return ex;
        } else {
            ex = new ApiException(e, ERRORCODE.UNKNOWN);
            ex.message = unknownError;
            return ex;
        }
    }

    private static String authFail;
    private static String castError;
    private static String parseError;
    private static String noRouterException;
    private static String nullPointerException;
    private static String networkException;
    private static String networkTimeout;
    private static String unknownError;

    /**
     * These codes, 1000 to 1007, lie outside the 100 to 599 range of the HTTP status codes that
     * the HttpException branch stores in the same mCode, so the two kinds can be told apart.
     */
    public static class ERRORCODE {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1001;
        /**
         * 空指针异常
         */
        public static final int NULL_POINTER_EXCEPTION = 1002;
        /**
         * 证书认证失败
         */
        public static final int SSL_ERROR = 1003;
        /**
         * 类型转换错误
         */
        public static final int CAST_ERROR = 1004;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1005;

        /**
         * illegalStateException
         */
        public static final int ILLEGAL_STATE_ERROR = 1006;

        /**
         * 无路由异常
         */
        public static final int NO_ROUTER_EXCEPTION = 1007;
    }
}
