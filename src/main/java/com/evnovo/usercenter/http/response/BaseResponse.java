/*
 * Status envelope shared by responses, where only code 200 counts as success.
 */
package com.evnovo.usercenter.http.response;

/**
 * @description 基类
 */

    public class BaseResponse {
        public int code;
        public String message;

        public boolean isSuccess() {
            return code == 200;
        }

    }
