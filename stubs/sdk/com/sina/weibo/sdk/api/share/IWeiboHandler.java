// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
