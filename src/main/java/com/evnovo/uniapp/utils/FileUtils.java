/*
 * Copies an asset file or a whole asset folder tree to disk on a new thread, then posts the
 * outcome to the main thread. One shared instance holds the application context, the callback and
 * the last result. copyAssetsToSD starts the work and returns the instance, so the callback can be
 * set in the same chained call. copyAssetsToDst walks folders recursively, creating each directory
 * before copying its children.
 */
package com.evnovo.uniapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import evnevia.core.utils.SdCardUtil;

/**
 * Copies a file or folder of the app's assets to a path under the app's storage folder
 * ({@link SdCardUtil#getSdPath()}), on a thread of its own. The callback set afterwards hears
 * on the main thread whether it worked.
 */
public class FileUtils {

    private static FileUtils instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    private volatile boolean isSuccess;
    private volatile String errorStr;

    /**
     * The first call creates the instance; later calls return it and ignore their context.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    private FileUtils(Context context) {
        // Keeping the application context lets the shared instance outlive any activity passed in.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * @param srcPath a file or folder in the assets
     * @param sdPath  the target, relative to the storage folder
     */
    public FileUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                String err = null;
                try {
                    // The two paths are joined without a separator, so "/a" and "b" give "/ab".
                    copyAssetsToDst(srcPath, SdCardUtil.getSdPath() + sdPath);
                    ok = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    err = e.getMessage();
                    ok = false;
                }
                final boolean success = ok;
                final String error = err;
                isSuccess = success;
                errorStr = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read when the posted task runs, not when the copy
                        // starts, so one set right after copyAssetsToSD on the main thread is
                        // still called.
                        if (callback != null) {
                            if (success) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed(error);
                            }
                        }
                    }
                });
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    private void copyAssetsToDst(String srcPath, String dstPath) throws IOException {
        // An asset file, or a name with no entries, lists as empty and is copied as a file.
        String[] fileNames = context.getAssets().list(srcPath);
        if (fileNames != null && fileNames.length > 0) {
            File dir = new File(dstPath);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dstPath);
            }
            for (String fileName : fileNames) {
                // An empty srcPath is the assets root, so child names are used as they are,
                // without a leading separator.
                copyAssetsToDst(srcPath.isEmpty() ? fileName : srcPath + File.separator + fileName,
                        dstPath + File.separator + fileName);
            }
        } else {
            File outFile = new File(dstPath);
            File parent = outFile.getParentFile();
            // If mkdirs fails, the FileOutputStream below throws and the copy reports failure.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Both streams are closed even when a read or write throws; an existing file at
            // dstPath is overwritten.
            try (InputStream is = context.getAssets().open(srcPath); OutputStream fos = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[8192];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
            }
        }
    }

    public interface FileOperateCallback {
        void onSuccess();

        /**
         * error is the exception message, which may be null.
         */
        void onFailed(String error);
    }
}
