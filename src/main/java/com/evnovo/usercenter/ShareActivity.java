/*
 * Shows a share panel and sends one piece of content, described by Intent extras (title,
 * description, link, cover image), to WeChat, Weibo or QQ. It can also copy the link, report the
 * content or ask the caller to delete it. Tapping a share target first resolves the cover bitmap,
 * from a default drawable or an asynchronous GlideUtils load. Only then does choseShare check that
 * the target app is installed and build that SDK's request. QQ results return through
 * onActivityResult to iUiListener, and Weibo results return through onNewIntent to the
 * WbShareCallback methods; each shows a toast, notifies onItemClickListener and finishes.
 */
package com.evnovo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnovo.usercenter.manger.NetWorkManager;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import evnevia.core.config.SdkConfig;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;
import evnevia.iot.common.Constants;

/**
 * Implements WbShareCallback so that shareHandler.doResultIntent in onNewIntent can report Weibo
 * outcomes back to this activity.
 */
public class ShareActivity extends Activity implements WbShareCallback {
    /**
     * These four values are the checkId passed from the click listener through setShareBitmap into
     * choseShare.
     */
    private static final int SHARE_WX_WECHAT = 0;
    private static final int SHARE_WX_PARENT = 1;
    private static final int SHARE_WEIBO = 2;
    private static final int SHARE_QQ = 3;

    /**
     * Holds this same activity, assigned in onCreate; the anonymous listeners use it as their
     * Context.
     */
    private Activity context;
    private LinearLayout ll_send_parent;
    private LinearLayout ll_send_wechat;
    private LinearLayout ll_send_weibo;
    private LinearLayout ll_send_qq;
    private LinearLayout ll_send_down;
    private RelativeLayout iv_bg;
    private LinearLayout ll_send_del;
    /**
     * Mini-program page path; when non-empty, the WeChat chat target sends a mini-program card
     * instead of a web page.
     */
    private String path;

    private LinearLayout llDelete;
    private IWXAPI api;
    /**
     * Defaults to -1 when the "id" extra is absent, and is the only argument substituted into
     * shareUrl.
     */
    private int shareId;

    private ImageView iv_close;
    /**
     * Cover image used for thumbnails. It is cleared in onCreate and filled by setShareBitmap, but
     * stays as it was if the loaded drawable is not a BitmapDrawable.
     */
    private Bitmap bitmap;
    private String mCoverImg;
    private int sharpType = 0;
    private int sharpDataType = 0;
    /**
     * Used as a format string with shareId as its argument: a pattern ending in %d with id 42
     * gives a link ending in 42.
     */
    private String shareUrl;
    /**
     * Optional; each share result callback reports true on success and false on cancel or error,
     * and a null value is skipped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Edge length in pixels of the square WeChat thumbnails; also passed as h to compressScale.
     */
    private static final int THUMB_SIZE = 150;

    private String title;
    private String description;

    private View v_line;
    private View ll_down;
    /**
     * Created only in sendMessage, so onNewIntent uses its nullness to tell whether a Weibo share
     * was started.
     */
    private WbShareHandler shareHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation before the layout is inflated; finish sets the matching exit
        // animation.
        overridePendingTransition(evnevia.core.R.anim.comment_left_in, evnevia.core.R.anim.comment_left_out);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(evnevia.core.R.layout.popup_share_activity);
        this.context = this;
        ll_send_wechat = (LinearLayout) findViewById(evnevia.core.R.id.ll_send_wechat);
        ll_send_parent = (LinearLayout) findViewById(evnevia.core.R.id.ll_send_parent);
        ll_send_weibo = (LinearLayout) findViewById(evnevia.core.R.id.ll_send_weibo);
        ll_send_qq = (LinearLayout) findViewById(evnevia.core.R.id.ll_send_qq);
        ll_send_down = (LinearLayout) findViewById(evnevia.core.R.id.ll_copy_link);
        llDelete = findViewById(evnevia.core.R.id.ll_delete);
        ll_send_del = (LinearLayout) findViewById(evnevia.core.R.id.ll_report);
        iv_close = (ImageView) findViewById(evnevia.core.R.id.iv_close);
        iv_bg = (RelativeLayout) findViewById(evnevia.core.R.id.iv_bg);
        v_line = findViewById(evnevia.core.R.id.v_line);
        ll_down = findViewById(evnevia.core.R.id.ll_down);
        iv_close.setOnTouchListener(onTouchAlphaClickListener);
        ll_send_parent.setOnTouchListener(onTouchAlphaClickListener);
        ll_send_wechat.setOnTouchListener(onTouchAlphaClickListener);
        ll_send_weibo.setOnTouchListener(onTouchAlphaClickListener);
        ll_send_qq.setOnTouchListener(onTouchAlphaClickListener);
        ll_send_down.setOnTouchListener(onTouchAlphaClickListener);
        ll_send_del.setOnTouchListener(onTouchAlphaClickListener);
        llDelete.setOnTouchListener(onTouchAlphaClickListener);
        // The WeChat API is registered with the app id once here, before any sendReq in sendWX or
        // sendWXP.
        api = WXAPIFactory.createWXAPI(context, SdkConfig.getWxAppId(), false);
        api.registerApp(SdkConfig.getWxAppId());

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        path = intent.getStringExtra("path");
        shareId = intent.getIntExtra("id", -1);
        mCoverImg = intent.getStringExtra("coverImg");
        shareUrl = intent.getStringExtra("shareUrl");
        // INVISIBLE hides the delete entry but keeps its layout space, so the other entries do not
        // shift.
        if (intent.getBooleanExtra("needDelete", false)) {
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.INVISIBLE);
        }
        // Starts with no cover, so a share taken before setShareBitmap finishes would use the
        // fallback thumbnails.
        bitmap = null;
        // Dismisses the panel when a touch falls outside the global visible rect of the first
        // child of iv_bg. Returning false leaves the event unconsumed.
        iv_bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect frame = new Rect();
                iv_bg.getChildAt(0).getGlobalVisibleRect(frame);
                if (!frame.contains(x, y)) {
                    onBackPressed();
                }
                return false;
            }
        });
        LogUtil.e("onCreate");
    }

    /**
     * Any share tap later runs setShareBitmap, which may replace the value set here.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Ensures bitmap is set before dispatch. An empty cover URL decodes the default drawable and
     * dispatches at once. Otherwise choseShare runs only inside the GlideUtils callback, so the
     * share starts after the load completes.
     */
    private void setShareBitmap(final int currentShare) {
        if (TextUtils.isEmpty(mCoverImg)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), evnevia.core.R.drawable.ic_default);
            choseShare(currentShare);
            return;
        }

        GlideUtils.getBitmap(this, mCoverImg, new GlideUtils.CallBack() {
            @Override
            public void OnCallBackBitmap(Drawable drawable) {
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable head = (BitmapDrawable) drawable;
                    bitmap = head.getBitmap();
                }
                choseShare(currentShare);
            }
        });
    }

    /**
     * Each branch checks the target app first; if it is missing, a toast is shown and the panel
     * stays open. The WeChat branches close the panel right after sendReq, since no WeChat result
     * comes back here. The Weibo and QQ branches keep it open for their result callbacks.
     */
    private void choseShare(int checkId) {
        switch (checkId) {
            case SHARE_WX_WECHAT:
                if (!Utils.isWeixinAvilible(this)) {
                    ToastUtils.showToast(this, evnevia.core.R.string.not_install_weixin);
                    return;
                }
                shareRecipeCount();
                // A non-empty path selects the mini-program card; otherwise a web page goes to the
                // chat scene.
                if (!TextUtils.isEmpty(path)) {
                    sendWX(SendMessageToWX.Req.WXSceneSession);
                } else {
                    sendWXP(SendMessageToWX.Req.WXSceneSession);
                }
                onBackPressed();
                break;
            case SHARE_WX_PARENT:
                if (!Utils.isWeixinAvilible(this)) {
                    ToastUtils.showToast(this, evnevia.core.R.string.not_install_weixin);
                    return;
                }
                shareRecipeCount();
                sendWXP(SendMessageToWX.Req.WXSceneTimeline);
                onBackPressed();
                break;
            case SHARE_WEIBO:
                if (!Utils.isSinaInstalled(this)) {
                    ToastUtils.showToast(this, evnevia.core.R.string.not_install_sina);
                    return;
                }
                shareRecipeCount();
                sendMessage();
                break;
            case SHARE_QQ:
                if (!Utils.isQQClientAvailable(this)) {
                    ToastUtils.showToast(this, evnevia.core.R.string.not_install_qq);
                    return;
                }
                shareRecipeCount();
                qqShare();
                break;
        }
    }

    /**
     * Empty public hook run just before every share request is built, after the install check
     * passes.
     */
    public void shareRecipeCount() {
    }

    /**
     * Fills the Bundle read by Tencent.shareToQQ. The result arrives in iUiListener, forwarded
     * through onActivityResult.
     */
    public void qqShare() {
        Tencent mTencent = Tencent.createInstance(SdkConfig.getQqAppId(), context.getApplicationContext());
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        // An empty description becomes three spaces rather than being left out.
        if (TextUtils.isEmpty(description)) {
            params.putString("summary", "   ");
        } else {
            params.putString("summary", description);
        }
        params.putString("targetUrl", String.format(shareUrl, shareId));
        // QQ receives the cover as a URL, not the loaded bitmap, and gets no image key when the
        // cover is empty.
        if (!TextUtils.isEmpty(mCoverImg)) {
            params.putString("imageUrl", mCoverImg);
        }
        params.putString("appName", context.getString(evnevia.core.R.string.zwz_app_name));
        mTencent.shareToQQ(context, params, iUiListener);
    }

    /**
     * Routes taps by view id. Report and copy-link finish at once, close goes through
     * onBackPressed, and the four share ids go through setShareBitmap.
     */
    final OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == evnevia.core.R.id.ll_report) {
                ToastUtils.showToast(context, "举报成功");
                finish();
            } else if (id == evnevia.core.R.id.ll_copy_link) {
                // The copied link is shareUrl with shareId filled in.
                Utils.copyToClipboard(context, String.format(shareUrl, shareId));
                ToastUtils.showToast(context, "已复制");
                finish();
            } else if (id == evnevia.core.R.id.iv_close) {
                onBackPressed();
            } else if (id == evnevia.core.R.id.ll_send_wechat) {
                setShareBitmap(SHARE_WX_WECHAT);
            } else if (id == evnevia.core.R.id.ll_send_parent) {
                setShareBitmap(SHARE_WX_PARENT);
            } else if (id == evnevia.core.R.id.ll_send_weibo) {
                setShareBitmap(SHARE_WEIBO);
            } else if (id == evnevia.core.R.id.ll_send_qq) {
                setShareBitmap(SHARE_QQ);
            } else if (id == evnevia.core.R.id.ll_delete) {
                // Result code 100 tells the launching activity that deletion was requested; no
                // data Intent is attached.
                setResult(100);
                finish();
            }
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("ShareActivity  onResume1111");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("onDestroy");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult result requestCode=[" + requestCode + "], resultCode=[" + resultCode + "]");
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    /**
     * Handles QQ outcomes. Only onComplete calls commitIntegral with "4" and -1, and every path
     * finishes the activity.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastUtils.showToast(context, evnevia.core.R.string.share_success);
            if (onItemClickListener != null) {
                onItemClickListener.onSuccess(true);
            }
            NetWorkManager.getInstance().commitIntegral("4",-1);
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToast(context, evnevia.core.R.string.share_error);
            if (onItemClickListener != null) {
                onItemClickListener.onSuccess(false);
            }
            finish();
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(context, evnevia.core.R.string.share_cancel);
            if (onItemClickListener != null) {
                onItemClickListener.onSuccess(false);
            }
            finish();
        }
    };

    /**
     * Registers a new WbShareHandler for each share and always attaches the text. An image is
     * attached only when bitmap is non-null, after being scaled and compressed by getImageObj.
     */
    private void sendMessage() {
        shareHandler = new WbShareHandler(context);
        shareHandler.registerApp();

        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = getTextObj();
        message.textObject = textObject;
        if (bitmap != null) {
            ImageObject imageObject = getImageObj();
            message.imageObject = imageObject;
        }
        shareHandler.shareMessage(message, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        } else {
            finish();
        }
    }

    /**
     * With description "Tasty" and a link ending in 42, the text is "Tasty" followed by two spaces
     * and that link; a null description yields just the two spaces and the link.
     */
    private TextObject getTextObj() {
        TextObject pic = new TextObject();
        // Text is the description, two spaces, then the formatted link. A null description is
        // treated as empty.
        pic.text = (description == null ? "" : description) + "  " + String.format(shareUrl, shareId);
        pic.title = title;
        return pic;
    }

    /**
     * Uses the current screen width in pixels as the maximum width for compressScale.
     */
    private ImageObject getImageObj() {
        ImageObject image = new ImageObject();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        image.setImageObject(compressScale(bitmap, dm.widthPixels, THUMB_SIZE));
        return image;
    }

    /**
     * 先转为JPEG（大于1M时以80%质量压缩），再按宽度比例采样，最后进行质量压缩
     *
     * @param image 原图片
     * @param w     可接受的最大宽度
     * @param h     未使用
     * @return Bitmap
     */
    public static Bitmap compressScale(Bitmap image, int w, int h) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if ((baos.toByteArray().length / 1024) > 1024) {     // 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();                                   // 重置baos，清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);  // 这里以80%质量压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;          //只读取图片尺寸
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        float scale = 0;
        float scaleW = w;
        if (scaleW <= 0) {
            scaleW = 480;
        }
        scale = newOpts.outWidth / scaleW;
        newOpts.inSampleSize = (int) scale;
        if (newOpts.inSampleSize <= 0) {
            newOpts.inSampleSize = 1;    //防止其值小于或等于0
        }
        // A fresh stream is needed because the bounds-only decode already consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);
    }

    /**
     * 质量压缩
     *
     * @param image 原图片
     * @return Bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 分享到微信小程序
     *
     * @param scene 未使用，始终分享到会话
     */
    private void sendWX(int scene) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = String.format(shareUrl, shareId); // 兼容低版本的网页链接
        miniProgramObj.userName = "MINI_PROGRAM_USERNAME";
        miniProgramObj.path = path;            //小程序页面路径；

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;             // 小程序消息desc
        if (bitmap != null) {
            // Scaling to a 150 by 150 square does not keep the aspect ratio; bmpToByteArray then
            // shrinks the JPEG bytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);  // 小程序缩略图
        } else {
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is the current time in milliseconds, so two requests in the same
        // millisecond share it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
    }

    /**
     * 分享网页到微信
     *
     * @param scene SendMessageToWX.Req.WXSceneSession  分享到会话
     *              SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈
     *              SendMessageToWX.Req.WXSceneFavorite 分享到收藏
     */
    private void sendWXP(int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = String.format(shareUrl, shareId);

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;

        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);
        } else {
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), evnevia.core.R.drawable.ic_default));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        Constants.IS_SHARE = true;
    }

    /**
     * Uses the same shrinking loop as compressImage with a 32 KB limit. Example: 70 KB at 100, 45
     * KB at 90, then 30 KB at 80 is returned. Failure to close the stream is only printed.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 90;
        while (output.toByteArray().length / 1024 > 32) {
            output.reset(); //清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;//每次都减少10
        }
        // 将输出流转为字节数组
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 构造一个唯一标识
     *
     * @param type 分享的类型，图片、文本、网页等
     * @return 唯一标识
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onWbShareSuccess() {
        if (onItemClickListener != null) {
            onItemClickListener.onSuccess(true);
        }
        NetWorkManager.getInstance().commitIntegral("4",-1);
        ToastUtils.showToast(context, evnevia.core.R.string.share_success);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showToast(context, evnevia.core.R.string.share_cancel);
        if (onItemClickListener != null) {
            onItemClickListener.onSuccess(false);
        }
        finish();
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showToast(context, evnevia.core.R.string.share_error);
        if (onItemClickListener != null) {
            onItemClickListener.onSuccess(false);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, evnevia.core.R.anim.comment_right_out);
    }
}
