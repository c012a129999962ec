/*
 * Runs one resumable upload at a time, with the upload_file row as the lasting record of its
 * progress. start marks a work current and uploading and fetches a fresh token. uploadNext then
 * calls itself once per uploaded file, saving how far it got after each step, and calls addOpus
 * when nothing is left. Success deletes the row and starts the first row dao.getUpload returns.
 * Failure only marks the work and tells the listener, so nothing further starts until retransFile
 * or uploadFile is called.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.evnovo.evnevia.bean.ActionInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.config.AppConfig;
import evnevia.core.db.ShootDatabase;
import evnevia.core.db.ShootHistoryDao;
import evnevia.core.db.UploadFileInfo;
import evnevia.core.http.GsonUtils;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.Utils;
import evnevia.iot.util.NetWork;

/**
 * Posts a work in the background: the pictures (or the video cover and the video) go to Qiniu one
 * after another, then the work is added with their URLs. One work uploads at a time (state 1); the
 * others wait in the upload_file table (state 0). A failed work (state 2) stays current and goes on
 * from the file it stopped at when retransFile is called.
 */
public class UploadFileManager {

    // UploadFileInfo.state, as the upload_file queries of ShootHistoryDao_Impl read it
    private static final int STATE_WAIT = 0;
    private static final int STATE_UPLOADING = 1;
    private static final int STATE_FAIL = 2;
    /**
     * DONE is set in memory just before the row is deleted; setPercent accepts it so the final
     * full progress is still reported.
     */
    private static final int STATE_DONE = 3;

    /**
     * One manager per process, created on the first getInstance call; its dao and current work are
     * shared by every caller.
     */
    private static UploadFileManager mInstance;
    private final ShootHistoryDao dao;
    /**
     * Set by start and cleared only after addOpus succeeds, so it still points to a failed work.
     * Callers therefore compare its state with UPLOADING rather than test it for null.
     */
    private UploadFileInfo curUploadFileInfo;
    private UploadFileListener uploadFileListener;

    private UploadFileManager() {
        dao = ShootDatabase.getDefault().searchHistoryDao();
    }

    public static UploadFileManager getInstance() {
        if (mInstance == null) {
            mInstance = new UploadFileManager();
        }
        return mInstance;
    }

    public UploadFileInfo getCurUploadFileInfo() {
        return curUploadFileInfo;
    }

    public void setUploadFileListener(UploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
    }

    public void uploadFile(UploadFileInfo fileInfo) {
        // The timestamp becomes the key that every later state, percent, path and delete call uses
        // to find this row.
        fileInfo.uploadKey = fileInfo.timeStamp;
        fileInfo.state = STATE_WAIT;
        dao.insertFile(fileInfo);
        // Copies the database id from the row with the same key among those dao.getUpload returns.
        // With no match the id stays as it was.
        for (UploadFileInfo stored : dao.getUpload()) {
            if (fileInfo.uploadKey.equals(stored.uploadKey)) {
                fileInfo.id = stored.id;
            }
        }
        // While another work is uploading, this one only waits in the table; it is started later
        // by the success branch of addOpus.
        if (curUploadFileInfo != null && curUploadFileInfo.state == STATE_UPLOADING) {
            if (uploadFileListener != null) {
                uploadFileListener.onWaitUpload(fileInfo);
            }
            return;
        }
        start(fileInfo);
    }

    // 重新上传，从失败的文件继续
    public void retransFile(UploadFileInfo fileInfo) {
        if (fileInfo.state == STATE_UPLOADING || fileInfo.state == STATE_DONE) {
            return;
        }
        if (curUploadFileInfo != null && curUploadFileInfo.state == STATE_UPLOADING) {
            // Put back to state 0 like a new work, so it waits its turn rather than running
            // alongside the current one.
            setState(fileInfo, STATE_WAIT);
            if (uploadFileListener != null) {
                uploadFileListener.onWaitUpload(fileInfo);
            }
            return;
        }
        start(fileInfo);
    }

    private void start(final UploadFileInfo fileInfo) {
        // Current and uploading are set before the token request, so an uploadFile or retransFile
        // arriving in the meantime only waits.
        curUploadFileInfo = fileInfo;
        setState(fileInfo, STATE_UPLOADING);
        Map<String, String> map = new HashMap<>();
        map.put("bucket", "joyami");
        // A new token is fetched on every start, retries included.
        NetWork.get("zwz-app/api/upload/getUploadToken", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String token) {
                fileInfo.uploadToken = token;
                uploadNext(fileInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(fileInfo, "token " + code + " " + msg);
            }
        });
    }

    private void uploadNext(final UploadFileInfo fileInfo) {
        if (fileInfo.isMediaPic()) {
            final List<String> pictures = GsonUtils.fromJson(fileInfo.pictures, new TypeToken<List<String>>() {
            }.getType());
            // Example: with three pictures and a failure on the second, curPicPosition is 1 and
            // toPictures has one entry. A retry then uploads pictures 1 and 2 and calls addOpus.
            if (fileInfo.curPicPosition >= pictures.size()) {
                addOpus(fileInfo);
                return;
            }
            final String path = pictures.get(fileInfo.curPicPosition);
            // The picture goes up as compressed JPEG bytes; progress counts it as file
            // curPicPosition of the whole list.
            upload(fileInfo, compressBmpToFile(path), getKey("img", "jpg"), fileInfo.curPicPosition, pictures.size(), new OnUploaded() {
                @Override
                public void onUploaded(String url) {
                    JsonArray done = getUploadedPictures(fileInfo);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    // Only the bounds of the original file are decoded, so the stored width and
                    // height are the original's, not the compressed upload's.
                    BitmapFactory.decodeFile(path, opts);
                    // 字段同 OpusPictures
                    JsonObject picture = new JsonObject();
                    picture.addProperty("imgUrl", url);
                    picture.addProperty("imgWidth", opts.outWidth);
                    picture.addProperty("imgHeight", opts.outHeight);
                    done.add(picture);
                    fileInfo.toPictures = GsonUtils.toJson(done);
                    // Position and list are saved together before the next call, so a restart
                    // resumes after the last recorded picture.
                    fileInfo.curPicPosition++;
                    dao.updateFile(fileInfo);
                    uploadNext(fileInfo);
                }
            });
        } else if (fileInfo.coverImg == null) {
            // A video uploads its cover as file 0 of 2, then the video as file 1 of 2. Each URL is
            // saved with updatePath, so a retry skips the parts already done.
            upload(fileInfo, compressBmpToFile(fileInfo.localPicUrl), getKey("img", "jpg"), 0, 2, new OnUploaded() {
                @Override
                public void onUploaded(String url) {
                    fileInfo.coverImg = url;
                    dao.updatePath(fileInfo.coverImg, fileInfo.videoUrl, fileInfo.uploadKey);
                    uploadNext(fileInfo);
                }
            });
        } else if (fileInfo.videoUrl == null) {
            // The video is passed as a path, which upload hands to Qiniu as a file; the cover went
            // up as bytes.
            upload(fileInfo, fileInfo.localUrl, getKey("video", "mp4"), 1, 2, new OnUploaded() {
                @Override
                public void onUploaded(String url) {
                    fileInfo.videoUrl = url;
                    dao.updatePath(fileInfo.coverImg, fileInfo.videoUrl, fileInfo.uploadKey);
                    uploadNext(fileInfo);
                }
            });
        } else {
            addOpus(fileInfo);
        }
    }

    private JsonArray getUploadedPictures(UploadFileInfo fileInfo) {
        if (fileInfo.toPictures == null) {
            return new JsonArray();
        }
        return GsonUtils.fromJson(fileInfo.toPictures, JsonArray.class);
    }

    /**
     * Uploads data (a file path or the bytes) as file number index of count; the progress shown
     * runs over all of them.
     */
    private void upload(final UploadFileInfo fileInfo, Object data, String key, final int index, final int count, final OnUploaded onUploaded) {
        UpCompletionHandler completion = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The key here is the one from the callback, which shadows the key parameter;
                    // the URL is the image host followed by it.
                    onUploaded.onUploaded(AppConfig.getImageHost() + key);
                } else {
                    fail(fileInfo, info.error);
                }
            }
        };
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Overall progress spreads each file's share over all count files. Example: the
                // video, file 1 of 2, at 0.4 gives (1 + 0.4) / 2 = 0.7.
                setPercent(fileInfo, (index + percent) / count);
            }
        }, null);
        // A String is read as a file path; anything else is cast to byte[], so only those two
        // types may be passed.
        if (data instanceof String) {
            new UploadManager().put((String) data, key, fileInfo.uploadToken, completion, options);
        } else {
            new UploadManager().put((byte[]) data, key, fileInfo.uploadToken, completion, options);
        }
    }

    private void addOpus(final UploadFileInfo fileInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", fileInfo.opusName);
        params.put("description", fileInfo.description);
        params.put("mediaType", String.valueOf(fileInfo.mediaType));
        // The first uploaded picture doubles as the cover; with no pictures uploaded, no cover
        // fields are sent.
        if (fileInfo.isMediaPic()) {
            JsonArray pictures = getUploadedPictures(fileInfo);
            params.put("pictures", pictures);
            if (pictures.size() > 0) {
                JsonObject cover = pictures.get(0).getAsJsonObject();
                params.put("coverImg", cover.get("imgUrl").getAsString());
                params.put("coverWidth", cover.get("imgWidth").getAsInt());
                params.put("coverHeight", cover.get("imgHeight").getAsInt());
            }
        } else {
            params.put("coverImg", fileInfo.coverImg);
            params.put("coverWidth", fileInfo.coverWidth);
            params.put("coverHeight", fileInfo.coverHeight);
            params.put("videoUrl", fileInfo.videoUrl);
        }
        if (fileInfo.actionList != null) {
            List<ActionInfo> actions = GsonUtils.fromJson(fileInfo.actionList, new TypeToken<List<ActionInfo>>() {
            }.getType());
            params.put("actionList", actions);
        }
        // A productId of -1 and an activityId of zero or below mean none, and those fields are
        // left out.
        if (fileInfo.productId != -1) {
            params.put("productId", fileInfo.productId);
        }
        if (fileInfo.activityId > 0) {
            params.put("activityId", fileInfo.activityId);
        }
        RecipeManager.getInstance().addOpus(params, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // DONE is set before setPercent, which would otherwise ignore the call.
                // curUploadFileInfo is cleared before the listener runs, so the listener already
                // sees no current work.
                fileInfo.state = STATE_DONE;
                dao.deleteFileByKey(fileInfo.uploadKey);
                setPercent(fileInfo, 1);
                curUploadFileInfo = null;
                if (uploadFileListener != null) {
                    uploadFileListener.onSuccess(fileInfo);
                }
                // The first row dao.getUpload returns is started next, whatever its state; with no
                // rows the manager goes idle.
                List<UploadFileInfo> waiting = dao.getUpload();
                if (!waiting.isEmpty()) {
                    start(waiting.get(0));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(fileInfo, code + " " + msg);
            }
        });
    }

    /**
     * A failure leaves the work current with state 2 and starts nothing else.
     */
    private void fail(UploadFileInfo fileInfo, String reason) {
        LogUtil.e("upload failed: " + reason);
        setState(fileInfo, STATE_FAIL);
        if (uploadFileListener != null) {
            uploadFileListener.onFail(fileInfo);
        }
    }

    private void setState(UploadFileInfo fileInfo, int state) {
        fileInfo.state = state;
        dao.updateState(state, fileInfo.uploadKey);
    }

    private void setPercent(UploadFileInfo fileInfo, double percent) {
        // Progress is dropped unless the work is uploading or done, so callbacks that arrive after
        // a failure are not stored.
        if (fileInfo.state != STATE_UPLOADING && fileInfo.state != STATE_DONE) {
            return;
        }
        fileInfo.percent = percent;
        dao.updatePercent(percent, fileInfo.state, fileInfo.uploadKey);
        if (uploadFileListener != null) {
            uploadFileListener.onPercent(fileInfo, percent);
        }
    }

    // 上传路径：类型/日期/时间戳.后缀
    private static String getKey(String type, String suffix) {
        // The key is the type, the current date as yyyyMMdd and the current milliseconds, joined
        // by the path separator, as in img/<date>/<millis>.jpg.
        return type + File.separator + Utils.dateToString("yyyyMMdd", new Date(System.currentTimeMillis()))
                + File.separator + System.currentTimeMillis() + "." + suffix;
    }

    /**
     * The picture at filepath as JPEG, sampled down to about the screen's size.
     */
    public static byte[] compressBmpToFile(String filepath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, opts);
        DisplayMetrics displayMetrics = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        int inSampleSize = 1;
        // Example: a 4000x3000 picture on a 1080x1920 screen is taller than the screen, so
        // inSampleSize = max(round(3000/1920) = 2, round(4000/1080) = 4) = 4. A picture within the
        // screen keeps 1.
        if (displayMetrics.widthPixels > 0 && displayMetrics.heightPixels > 0
                && (opts.outHeight > displayMetrics.heightPixels || opts.outWidth > displayMetrics.widthPixels)) {
            inSampleSize = Math.max(Math.round((float) opts.outHeight / displayMetrics.heightPixels),
                    Math.round((float) opts.outWidth / displayMetrics.widthPixels));
        }
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filepath, opts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // If decoding fails, the result is an empty array.
        if (bitmap != null) {
            // JPEG at quality 100, so the size drop comes only from the sampling.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return baos.toByteArray();
    }

    private interface OnUploaded {
        void onUploaded(String url);
    }

    public interface UploadFileListener {
        void onSuccess(UploadFileInfo uploadFileInfo);

        void onWaitUpload(UploadFileInfo uploadFileInfo);

        void onFail(UploadFileInfo uploadFileInfo);

        void onPercent(UploadFileInfo uploadFileInfo, double percent);
    }
}
