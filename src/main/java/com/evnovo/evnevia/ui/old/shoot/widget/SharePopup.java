/*
 * Sends a ShareInfo to WeChat, Weibo or QQ from a popup and reports the outcome. onClick picks the
 * channel, checks that the client app is installed, builds the message from ShareInfo and the
 * optional bitmap, and dismisses. WeChat sends are fire-and-forget here, while Weibo and QQ
 * results arrive only when the host Activity forwards onNewIntent and onActivityResult. Those
 * results go through onShareResult, which toasts, commits points on success and tells the
 * listener. setShareInfo must be called before a tap, otherwise any tap just closes the popup.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnovo.evnevia.R;
import com.evnovo.usercenter.ShareActivity;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import evnevia.core.base.BasePopupWindow;
import evnevia.core.config.SdkConfig;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

/**
 * Share sheet of a work or a campaign, shown over the page: WeChat chat (a mini program card when
 * ShareInfo.path is set), WeChat moments, Weibo and QQ. The Weibo result comes back through the
 * host's onNewIntent and the QQ one through its onActivityResult; both are handed on here, and the
 * listener hears true on success.
 */
public class SharePopup extends BasePopupWindow implements View.OnClickListener, WbShareCallback {

    /**
     * Edge in pixels of the square WeChat thumbnail; also passed to compressScale for the Weibo
     * image.
     */
    private static final int THUMB_SIZE = 150;

    private Bitmap bitmap;
    private ShareInfo shareInfo;
    private OnItemClickListener onItemClickListener;
    private final IWXAPI api;
    /**
     * Set on each Weibo share and read by onNewIntent; null until the first Weibo share.
     */
    private WbShareHandler shareHandler;

    public SharePopup(Activity activity, Bitmap bitmap) {
        super(activity, R.layout.popup_share);
        this.bitmap = bitmap;
        view.findViewById(R.id.ll_send_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_send_parent).setOnClickListener(this);
        view.findViewById(R.id.ll_send_weibo).setOnClickListener(this);
        view.findViewById(R.id.ll_send_qq).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Registered once per popup with the app id from SdkConfig; every WeChat send goes through
        // it.
        api = WXAPIFactory.createWXAPI(activity, SdkConfig.getWxAppId(), false);
        api.registerApp(SdkConfig.getWxAppId());
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 分享链接，链接中的 %d 为分享的 id
    private String getShareUrl() {
        // The url is a format template filled with the numeric id, e.g. a url ending in "/work/%d"
        // with id 42 gives "/work/42"; a null url yields an empty link.
        return shareInfo.url == null ? "" : String.format(shareInfo.url, shareInfo.id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without ShareInfo no message can be built, so any tap only closes the popup.
        if (id == R.id.iv_close || shareInfo == null) {
            dismiss();
        } else if (id == R.id.ll_send_wechat || id == R.id.ll_send_parent) {
            // A missing client shows a toast and returns without dismissing, so the user can pick
            // another channel.
            if (!Utils.isWeixinAvilible(activity)) {
                ToastUtils.showToast(activity, R.string.not_install_weixin);
                return;
            }
            // Only chat with a mini program path sends a mini program card; moments, or chat
            // without a path, get a web page in the matching scene.
            if (id == R.id.ll_send_wechat && !TextUtils.isEmpty(shareInfo.path)) {
                sendMiniProgram();
            } else {
                sendWebpage(id == R.id.ll_send_wechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
            }
            dismiss();
        } else if (id == R.id.ll_send_weibo) {
            if (!Utils.isSinaInstalled(activity)) {
                ToastUtils.showToast(activity, R.string.not_install_sina);
                return;
            }
            sendWeibo();
            dismiss();
        } else if (id == R.id.ll_send_qq) {
            if (!Utils.isQQClientAvailable(activity)) {
                ToastUtils.showToast(activity, R.string.not_install_qq);
                return;
            }
            sendQQ();
            dismiss();
        }
    }

    private void setThumb(WXMediaMessage msg) {
        if (bitmap != null) {
            // The bitmap is scaled to exactly 150x150 and encoded to bytes; without a bitmap the
            // default drawable is used.
            msg.thumbData = ShareActivity.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);
        } else {
            msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_default));
        }
    }

    // 分享小程序到微信会话
    private void sendMiniProgram() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = getShareUrl();
        miniProgramObj.userName = "MINI_PROGRAM_USERNAME";
        miniProgramObj.path = shareInfo.path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareInfo.title;
        msg.description = shareInfo.describe;
        setThumb(msg);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based tag for the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
    }

    // 分享网页到微信会话或朋友圈
    private void sendWebpage(int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareInfo.title;
        msg.description = shareInfo.describe;
        setThumb(msg);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = scene;
        req.message = msg;
        api.sendReq(req);
    }

    private void sendWeibo() {
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.title = shareInfo.title;
        textObject.text = shareInfo.describe + "  " + getShareUrl();
        message.textObject = textObject;
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            // The image is resized using the screen width and THUMB_SIZE; with no bitmap the post
            // carries text only.
            imageObject.setImageObject(ShareActivity.compressScale(bitmap, activity.getResources().getDisplayMetrics().widthPixels, THUMB_SIZE));
            message.imageObject = imageObject;
        }
        shareHandler.shareMessage(message, false);
    }

    private void sendQQ() {
        Tencent tencent = Tencent.createInstance(SdkConfig.getQqAppId(), activity.getApplicationContext());
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        // An empty describe becomes three spaces, so the summary is never empty.
        params.putString("summary", TextUtils.isEmpty(shareInfo.describe) ? "   " : shareInfo.describe);
        params.putString("targetUrl", getShareUrl());
        // bgUrl is sent as a link to the image and left out when empty.
        if (!TextUtils.isEmpty(shareInfo.bgUrl)) {
            params.putString("imageUrl", shareInfo.bgUrl);
        }
        params.putString("appName", activity.getString(R.string.zwz_app_name));
        // The outcome reaches iUiListener only after the host forwards onActivityResult.
        tencent.shareToQQ(activity, params, iUiListener);
    }

    // 微博分享回调
    public void onNewIntent(Intent intent) {
        if (shareHandler != null) {
            // Only a Weibo share from this popup creates a handler; before that the intent is
            // ignored.
            shareHandler.doResultIntent(intent, this);
        }
    }

    // QQ分享回调
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on with the same iUiListener, whatever the request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    /**
     * Common end of both Weibo and QQ results: toast the outcome, call commitIntegral on success,
     * then tell the listener true or false.
     */
    private void onShareResult(boolean success, int message) {
        ToastUtils.showToast(activity, message);
        if (success) {
            NetWorkManager.getInstance().commitIntegral("4", -1);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onSuccess(success);
        }
    }

    /**
     * Kept in a field so onActivityResult passes the same callback that the share used.
     */
    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            onShareResult(true, R.string.share_success);
        }

        @Override
        public void onError(UiError uiError) {
            onShareResult(false, R.string.share_error);
        }

        @Override
        public void onCancel() {
            onShareResult(false, R.string.share_cancel);
        }
    };

    @Override
    public void onWbShareSuccess() {
        onShareResult(true, R.string.share_success);
    }

    @Override
    public void onWbShareCancel() {
        onShareResult(false, R.string.share_cancel);
    }

    @Override
    public void onWbShareFail() {
        onShareResult(false, R.string.share_error);
    }

    /**
     * Filled by the caller: title and describe go into every channel, id fills the url template,
     * and bgUrl is used only by QQ.
     */
    public static class ShareInfo {
        public String title;
        public String describe;
        public int id;
        public String url;
        public String bgUrl;
        // 小程序页面路径
        public String path;
    }
}
