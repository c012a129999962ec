/*
 * Builds share messages and hands them to the WeChat or Weibo SDK, each kept in its own nested
 * object. getInstance makes a new ShareManager on every call, so each call also creates new WeChat
 * and Weibo API objects. A caller checks canShare with the target flag, then calls share on the
 * matching nested object. Nothing is returned here; the SDK opens its client and reports the
 * outcome on its own.
 */
package com.evnovo.evnevia.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.evnovo.evnevia.abc.util.WeChatHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import evnevia.core.config.SdkConfig;

/**
 * Shares a recipe page or a work picture to WeChat (friends or Moments) and to Weibo.
 * Share targets: 1 Weibo, 2 WeChat Moments, 3 WeChat friends.
 */
public class ShareManager {

    private final Context context;
    private final WeChatShare weChatShare;
    private final WeiboShare weiboShare;

    private ShareManager(Context context) {
        this.context = context;
        weChatShare = new WeChatShare(new WeChatHelper(context).getApi());
        weiboShare = new WeiboShare(context);
    }

    public static ShareManager getInstance(Context context) {
        return new ShareManager(context);
    }

    public WeChatShare getWeChatShare() {
        return weChatShare;
    }

    public WeiboShare getWeiboShare() {
        return weiboShare;
    }

    /**
     * Whether the client of the target is installed; a toast says so when it is not.
     */
    public boolean canShare(int flag, Activity activity) {
        // Flag 1 checks the Weibo client; any other value, such as 2 or 3, checks WeChat.
        boolean installed = flag == 1 ? weiboShare.getApi().isWeiboAppInstalled()
                : weChatShare.api.isWXAppInstalled();
        if (!installed) {
            Toast.makeText(activity, flag == 1 ? "您还未安装新浪微博客户端" : "您还未安装微信客户端",
                    Toast.LENGTH_SHORT).show();
        }
        return installed;
    }

    /**
     * Wraps a WeChat API object; both share methods build a media message and pass it to send with
     * a kind tag.
     */
    public static class WeChatShare {
        private final IWXAPI api;

        WeChatShare(IWXAPI api) {
            this.api = api;
        }

        /**
         * A web page; scene 0 friends, 1 Moments.
         */
        public void share(int scene, String url, String title, String description) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = title;
            message.description = description;
            send(scene, message, "webpage");
        }

        /**
         * A local picture with a text; scene 0 friends, 1 Moments (type 1 is a picture).
         */
        public void share(int scene, int type, String text, String imagePath) {
            WXImageObject image = new WXImageObject();
            image.imagePath = imagePath;
            WXMediaMessage message = new WXMediaMessage(image);
            message.description = text;
            send(scene, message, "img");
        }

        private void send(int scene, WXMediaMessage message, String type) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The kind tag followed by the current time in milliseconds identifies the request,
            // e.g. "img" and 1234 give "img1234".
            req.transaction = type + System.currentTimeMillis();
            req.message = message;
            // Scene 1 goes to Moments; 0 and every other value go to a friend chat.
            req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    public static class WeiboShare {
        private final Context context;
        private final IWeiboShareAPI api;

        WeiboShare(Context context) {
            this.context = context;
            // The API object is created with the Weibo app key from the SDK configuration.
            api = WeiboShareSDK.createWeiboAPI(context, SdkConfig.getWbAppKey());
        }

        public IWeiboShareAPI getApi() {
            return api;
        }

        /**
         * A web page: the text with the title, the description and the link.
         */
        public void share(int type, String url, String text, String title, String description) {
            TextObject textObject = new TextObject();
            textObject.title = title;
            // All parts go into one text, with no separator between text and title, e.g. text "Try
            // ", title "Soup", description "easy" and url u give "Try Soup easy u".
            textObject.text = text + title + " " + description + " " + url;
            WeiboMultiMessage message = new WeiboMultiMessage();
            message.textObject = textObject;
            send(message);
        }

        /**
         * A local picture with a text.
         */
        public void share(int type, String imagePath, String text) {
            TextObject textObject = new TextObject();
            textObject.text = text;
            WeiboMultiMessage message = new WeiboMultiMessage();
            message.textObject = textObject;
            // When the file cannot be decoded, the bitmap is null and only the text is shared.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bitmap);
                message.imageObject = imageObject;
            }
            send(message);
        }

        private void send(WeiboMultiMessage message) {
            // The context given to getInstance must be an activity here, since the share handler
            // is built on it. registerApp runs before every share.
            WbShareHandler handler = new WbShareHandler((Activity) context);
            handler.registerApp();
            handler.shareMessage(message, false);
        }
    }
}
