/*
 * Crops an image and hands the outcome back to whoever started this screen for a result. onCreate
 * reads the image path from the intent and loads it into ClipPhotoLayout. The finish click does
 * one of two things. In recipe mode it saves the crop to a cache JPEG through saveClipView and
 * returns that local path. Otherwise it calls getToken, which fetches an upload token, saves the
 * crop, uploads it, and returns the image host plus object key as a URL. Failures show a toast and
 * leave the screen open.
 */
package com.evnovo.usercenter.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.widget.clip.ClipPhotoLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.config.AppConfig;
import evnevia.core.http.HttpCallback;
import evnevia.core.manager.TokitFileProvider;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.util.NetWork;

import org.json.JSONObject;

public class ClipPhotoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Extra flag set only by startRecipeCover; both onCreate and onClick read it to choose recipe
     * mode.
     */
    private static final String INTENT_KEYS_RECIPE = "RECIPE";
    public final static String IMAGE_PATH_KEY = "IMAGE_PATH";
    public final static String IMAGE_FLUTTER_KEY = "FLUTTER_KEY";

    private String imagePath = "";
    private boolean isFlutter = false;//是否来源于flutter项目，如果是，则将图片地址直接返回
    private ClipPhotoLayout clip_view;
    /**
     * Filled by getToken's success callback just before it is passed to the upload.
     */
    private String token;
    private ProgressBar progressBar;

    /**
     * Plain launch: neither isFlutter nor the recipe flag is set, so finishing uploads the crop
     * and returns its URL under "url".
     */
    public static void startClipPhoto(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, ClipPhotoActivity.class);
        intent.putExtra(IMAGE_PATH_KEY, imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 来源于flutter
     */
    public static void startFlutterClipPhoto(Activity activity, String imagePath, int requestCode, boolean isFlutter) {
        // The isFlutter extra only changes which key carries the uploaded URL: "data" instead of
        // "url".
        Intent intent = new Intent(activity, ClipPhotoActivity.class);
        intent.putExtra(IMAGE_PATH_KEY, imagePath);
        intent.putExtra(IMAGE_FLUTTER_KEY, isFlutter);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Recipe mode skips the network; finishing returns the local cache path of the cropped JPEG
     * under "data".
     */
    public static void startRecipeCover(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, ClipPhotoActivity.class);
        intent.putExtra(IMAGE_PATH_KEY, imagePath);
        intent.putExtra(INTENT_KEYS_RECIPE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_photo);

        clip_view = findViewById(R.id.clip_view);
        imagePath = getIntent().getStringExtra(IMAGE_PATH_KEY);
        isFlutter = getIntent().getBooleanExtra(IMAGE_FLUTTER_KEY, false);
        progressBar = findViewById(R.id.clip_progress);

        // getStringExtra gives null when the launcher omitted the path, and that value reaches the
        // layout unchecked.
        clip_view.setImagePath(imagePath);

        boolean recipe = getIntent().getBooleanExtra(INTENT_KEYS_RECIPE, false);
        if (recipe) {
            // Recipe mode passes 1000 to the clip layout; onClick reads the same flag again to
            // skip the upload.
            clip_view.setType(1000);
        }
    }

    /**
     * Runs the chain token request, crop, save, upload, result. The spinner shown here is hidden
     * on every exit: save failure, token failure and upload completion.
     */
    private void getToken() {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("bucket", "joyami");
        NetWork.get("zwz-app/api/upload/getUploadToken", map, new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {
                token = data;
                Bitmap bitmap = clip_view.clipBitmap();
                UploadManager uploadManager = new UploadManager();
                String dir = Utils.dateToString("yyyyMMdd", new Date(System.currentTimeMillis()));
                // The object key is "img", the yyyyMMdd folder for the current day, then the
                // current milliseconds plus ".jpg". The same key prefixed with
                // AppConfig.getImageHost() becomes the returned URL.
                String key = "img" + File.separator + dir + File.separator + System.currentTimeMillis() + ".jpg";
                // After a successful write saveClipView recycles the bitmap, so it must not be
                // drawn or reused afterwards.
                String path = saveClipView(bitmap);
                if (path == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showToast(ClipPhotoActivity.this, getString(R.string.user_edit_error));
                        }
                    });
                    return;
                }
                // The trailing null passes no upload options.
                uploadManager.put(path, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Views are updated and the result is set on the UI thread through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                if (info.isOK()) {
                                    if (isFlutter) {
                                        Intent intent = new Intent();
                                        String keyUrl = AppConfig.getImageHost() + key;
                                        intent.putExtra("data", keyUrl);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        uploadHeadPic(AppConfig.getImageHost() + key);
                                    }
                                } else {
                                    // A failed upload leaves the activity open, so pressing finish
                                    // again requests a fresh token and uploads anew.
                                    ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.user_edit_error));
                                }

                            }
                        });

                    }
                }, null);
            }

            @Override
            public void onFailure(int errCode, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showToast(ClipPhotoActivity.this, getString(R.string.user_edit_error));
                    }
                });
            }
        });

    }

    /**
     * Ends the non-isFlutter path with the full image URL under "url"; no server call happens in
     * this method.
     */
    private void uploadHeadPic(String keyUrl) {
        Intent intent = new Intent();
        intent.putExtra("url", keyUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 保存裁剪之后的图片
     */
    private String saveClipView(Bitmap bitmap) {
        // 通过文件路径创建文件
        File file = TokitFileProvider.getCacheImagesPath(this, "clip_" + System.currentTimeMillis() + ".jpg");
        // Stays false unless compress reports success and flush and close both complete without
        // throwing.
        boolean saved = false;
        try {
            //将bitmap编码成jpeg格式，并将数据输出到out指向的目标文件
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum, which gives the largest file.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            //刷新输出流
            out.flush();
            //关闭输出流
            out.close();
            saved = compressed;
            //释放
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The path is returned only when the write succeeded; otherwise null is returned.
            return saved ? file.getAbsolutePath() : null;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED.
        if (v.getId() == R.id.tv_btn_cancel) finish();
        else if (v.getId() == R.id.tv_btn_finish) {
            if (getIntent().getBooleanExtra(INTENT_KEYS_RECIPE, false)) {
                //食谱封面裁剪
                String s = saveClipView(clip_view.clipBitmap());
                if (s == null) {
                    ToastUtils.showToast(this, getString(R.string.user_edit_error));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", s);
                setResult(RESULT_OK, intent);
                finish();
            } else getToken();
        }

    }
}
