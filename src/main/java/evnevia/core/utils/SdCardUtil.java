package evnevia.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * Paths on the shared storage where the app keeps its downloads (plugins, mini-programs, media).
 */
public class SdCardUtil {

    /**
     * @return the root of the shared storage, ending in "/"
     */
    public static String getSdPath() {
        return getZWZExternalStorageDir().getAbsolutePath() + File.separator;
    }

    public static File getZWZExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }
}
