/*
 * Extends the AndroidX FileProvider and builds paths for image and trimmed-picture files under the
 * app's cache and files directories. Some helpers take a Context; others use the application
 * context.
 */
package evnevia.core.manager;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;

import evnevia.core.base.BaseApplication;

public class TokitFileProvider extends FileProvider {
    public static final String APP_CACHE_IMAGES = "images";
    public static final String APP_FILE_IMAGES = "images";
    public static final String APP_CACHE_TRIM = "trim_pic";

    /**
     * Computed once when the class is first loaded, so the application context must already exist
     * by then. The path ends with a separator.
     */
    public static final String TRIM_PATH = BaseApplication.getAppContext().getCacheDir() + File.separator + APP_CACHE_TRIM+ File.separator;

    public static String getFilePath() {
        return BaseApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Creates the images cache directory if it is absent, then returns a File for the name without
     * creating the file.
     */
    public static File getCacheImagesPath(final Context context, String name) {
        File cacheDir = new File(context.getCacheDir(), TokitFileProvider.APP_CACHE_IMAGES);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, name);
    }

    public static File getFileImagesPath(final Context context) {
        return new File(context.getFilesDir(), TokitFileProvider.APP_FILE_IMAGES);
    }

}
