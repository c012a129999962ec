/*
 * Receives WeChat SDK callbacks. onCreate passes its launching intent to the shared WeChat API
 * with itself as the handler, and onResp turns the response into a result code and intent. It
 * forwards these to the user manager's onActivityResult with request code 123, then finishes.
 * Login responses carry the auth code in the "code" extra. Any other successful response is
 * handled as a share, which shows a toast and commits integral type "4".
 */
package com.evnovo.evnevia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evnovo.evnevia.R;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import evnevia.core.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    static String TAG = "WXEntryActivity";
    /**
     * This is compared with resp.getType() to tell a login response from any other successful
     * response.
     */
    public int WX_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        try {
            // A false return means no callback will follow, so the activity closes itself instead
            // of staying open empty. An exception also closes it.
            if (!TokitUserManager.getInstance().getWxAccount().getWxApi().handleIntent(this.getIntent(), this)) {
                this.finish();
            }
        } catch (Exception e) {
            this.finish();
        }
    }

    /**
     * It is static so the value survives across the separate activity instances that each callback
     * launches. It holds the time of the last accepted share success.
     */
    public static long lastClickTime = 0;
    @Override
    public void onResp(BaseResp resp) {
        int errCode = resp.errCode;
        Intent intent = new Intent();
        int resultCode;
        // ERR_OK maps to RESULT_OK. Every other code, listed or not, maps to 9.
        switch(errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resultCode = 9;
                break;
            case BaseResp.ErrCode.ERR_OK:
                resultCode = RESULT_OK;
                if (resp.getType() != WX_LOGIN) {
                    long current = System.currentTimeMillis();
                    // Example: with a last time of 1000, a callback at 1400 gives 400 and is
                    // dropped, while one at 1600 gives 600, is accepted and becomes the new last
                    // time. A negative gap, from a clock set back, is never treated as a repeat.
                    long dert = current - lastClickTime;
                    // ignore repeated share callbacks within 500 ms
                    if (dert >= 0 && dert <= 500) {
                        // This early return also skips forwarding the result.
                        this.finish();
                        return;
                    }
                    lastClickTime = current;
                    ToastUtils.showToast(getApplicationContext(), R.string.share_success);
                    NetWorkManager.getInstance().commitIntegral("4", -1);
                } else {
                    // The cast assumes any response whose type equals WX_LOGIN is a SendAuth.Resp.
                    intent.putExtra("code", ((SendAuth.Resp)resp).code);
                }
                break;
            default:
                resultCode = 9;
        }

        // The fixed request code 123 and the result code let the user manager tell this result
        // apart. Failures arrive as 9 with an empty intent.
        TokitUserManager.getInstance().onActivityResult(123, resultCode, intent);
        this.finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
