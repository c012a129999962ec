// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): a response of the Weibo client.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
