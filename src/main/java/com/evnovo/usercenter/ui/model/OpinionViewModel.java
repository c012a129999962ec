/*
 * Submits feedback with pictures. getToken resets the upload state and fetches an upload token;
 * uploadPic then compresses and uploads pictures one at a time, each completion starting the next.
 * After the last one it builds a SuggestionInfo from the text, device details and collected URLs
 * and sends it with sendFeedBack. curPosionPic, picList and urlList are shared across these
 * callbacks, and getToken clears them before each submission. A failure at any step shows a toast
 * and stops the chain; the weakly held IHttpCall, set via setWeakReference, hears only the final
 * send result.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.PicInfo;
import com.evnovo.usercenter.bean.SuggestionInfo;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IHttpCall;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;
import evnevia.core.config.AppConfig;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.util.NetWork;

import org.json.JSONObject;

public class OpinionViewModel extends BaseViewModel {

    /**
     * Upload token from getToken, reused for every picture in the chain.
     */
    private String token;
    /**
     * Index into picList of the picture being uploaded; advanced only after a successful upload.
     */
    private int curPosionPic = 0;
    private List<String> picList = new ArrayList<>();
    /**
     * Full image URLs in upload order, which becomes the order of the feedback's pictures.
     */
    private List<String> urlList = new ArrayList<>();
    private String content;
    private WeakReference<IHttpCall> weakReference;

    public OpinionViewModel(@NonNull Application application) {
        super(application);
    }

    public OpinionViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    public void setWeakReference(IHttpCall iHttpCall) {
        weakReference = new WeakReference<>(iHttpCall);
    }


    public void getToken(List<String> picPaths, String content) {
        picList.clear();
        picList.addAll(picPaths);
        urlList.clear();
        curPosionPic = 0;
        this.content = content;

        Map<String, String> map = new HashMap<>();
        map.put("bucket", "joyami");

        // The token is stored and the chain starts at index 0; on failure nothing is uploaded and
        // only the submit-error toast appears.
        NetWork.get("zwz-app/api/upload/getUploadToken", map, new HttpCallback<String>() {

            @Override
            public void onSuccess(String token) {
                OpinionViewModel.this.token = token;
                uploadPic(OpinionViewModel.this.token, curPosionPic);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.submit_error));

            }
        });
    }


    // Uploads pictures one after another; after the last one the feedback is sent
    private void uploadPic(String token, int num) {
        UploadManager uploadManager = new UploadManager();
        final String cate = Utils.dateToString("yyyyMMdd", new Date(System.currentTimeMillis()));
        // The key has the form img/<yyyyMMdd>/<millis>_<num>.jpg, so the second picture gets a
        // name ending in _1.jpg under that day's folder; the image host plus this key forms the
        // stored URL.
        final String key = "img" + File.separator + cate + File.separator + System.currentTimeMillis() + "_" + num + ".jpg";
        byte[] data = compressBmpToFile(picList.get(num));
        // A picture that cannot be decoded ends the chain with the error toast; pictures already
        // uploaded are not sent as feedback.
        if (data == null) {
            ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.submit_error));
            return;
        }
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    urlList.add(AppConfig.getImageHost() + key);
                    // With three pictures, completions at index 0 and 1 move on to 1 and 2; at
                    // index 2 the test 2 > 2 fails and the feedback is built.
                    if (picList.size() - 1 > curPosionPic) {
                        curPosionPic++;
                        uploadPic(token, curPosionPic);
                    } else {

                        SuggestionInfo suggestionInfo = new SuggestionInfo();
                        suggestionInfo.setContent(content);
                        suggestionInfo.setPhoneModel(Build.MODEL);
                        suggestionInfo.setSystemVersion(Build.VERSION.RELEASE);
                        suggestionInfo.setZwzVersion(Utils.getAppVersionName(BaseApplication.getAppContext()));
                        List<PicInfo> suggestions = new ArrayList<>();

                        if (urlList != null && urlList.size() > 0) {
                            for (int i = 0; i < urlList.size(); i++) {
                                PicInfo picInfo = new PicInfo();
                                picInfo.setPicUrl(urlList.get(i));
                                suggestions.add(picInfo);
                            }
                        }
                        suggestionInfo.setPictures(suggestions);
                        sendFeedBack(suggestionInfo);
                    }

                } else {
                    // A failed upload stops the chain with no retry and no feedback sent.
                    ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.submit_error));
                }
            }
        }, null);

    }


    /**
     * Decodes the image scaled to about screen size and re-encodes it as JPEG at quality 100. The
     * first decode, with inJustDecodeBounds, reads only the dimensions. Returns null when the file
     * cannot be decoded.
     */
    public byte[] compressBmpToFile(String filepath) {
        byte[] bytes;
        Bitmap bitmap;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, opts);
        int picHeight = opts.outHeight;
        int picWidth = opts.outWidth;

        DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        int inSampleSize = 1;
        int halfHeight;
        int halfWidth;
        // Zero screen dimensions skip the ratio step and keep the image at full size.
        if ((height == 0) || (width == 0)) {
            inSampleSize = 1;
        } else {
            // Takes the larger of the rounded height and width ratios: a 4000×3000 photo on a
            // 1080×1920 screen gives round(3000/1920)=2 and round(4000/1080)=4, so 4, shrinking
            // each side about fourfold. Images within the screen in both dimensions stay at 1.
            if (picHeight > height || picWidth > width) {
                halfHeight = Math.round((float) picHeight / (float) height);
                halfWidth = Math.round((float) picWidth / (float) width);
                inSampleSize = halfHeight < halfWidth ? halfWidth : halfHeight;
            }
        }
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeFile(filepath, opts);
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bytes = baos.toByteArray();
        return bytes;



    }

    /**
     * @param suggestionInfo 意见反馈
     */
    public void sendFeedBack(SuggestionInfo suggestionInfo) {
        // Success shows the success toast, calls isuccess() on the view and then the base class's
        // finish(); failure toasts the server message and calls ifailed(). setWeakReference must
        // have been called first.
        UserNetWorkManager.getInstance().suggestion(suggestionInfo, new Callback<Object>() {
            @Override
            public void onSucceed(Object result) {
                ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.submit_success));
                IHttpCall view = weakReference.get();
                if (view != null) {
                    view.isuccess();
                }
                finish();
            }


            @Override
            public void onFailed(int errorCode, String errorMessage) {
                ToastUtils.showToast(getApplication(), errorMessage);
                IHttpCall view = weakReference.get();
                if (view != null) {
                    view.ifailed();
                }
            }
        });
    }
}
