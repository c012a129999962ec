/*
 * Receives the Weibo client's share result, from the intent that started this activity or from a
 * later intent, and passes it to the share SDK with this activity as the response handler. It
 * shows a toast for the result code and then closes.
 */
package com.evnovo.evnevia.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 微博客户端回调
 */
public class WBEntryActivity extends Activity implements IWeiboHandler.Response {
    private static final String TAG = "WBEntryActivity";

    private IWeiboShareAPI shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //各种回调信息
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // The first result arrives in the launching intent, so it is handled as soon as the SDK
        // object exists; onNewIntent relies on shareApi having been created here.
        shareApi.handleWeiboResponse(getIntent(), this);
    }

    /**
     * 微博客户端通过Intent发送请求，应用第一次被调用时的Intent通过getIntent()获取，
     * 应用已被调用过，微博客户端在此回调中发送新的Intent。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 map to success, cancel and failure; any other code, or a null response,
        // shows no toast.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case 0:
                    Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this,
                            getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
        // Finishes after every response, null included, so the activity never stays on screen.
        finish();
    }
}
