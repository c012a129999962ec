package evnevia.core.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {


    private static final String TAG = "Tokit.";

    /**
     * This method is run before public method to supply tag
     *
     * @return the class name, method and line number of the caller to the util
     * methods
     */
    private static String generateTag() {
        // Index 2 skips this method and the public d/e/i wrapper, so the tag names their caller.
        // Calling generateTag from any other depth picks the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);

        String tag = String.format("%1$s.%2$s(L:%3$s)", className,
                caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(TAG)) {
            tag = TAG + ":" + tag;
        }
        return tag;
    }

    public static void d(String text) {
        Log.d(generateTag(), text);
    }

    public static void e(String text) {
        Log.e(generateTag(), text);
    }

    public static void e(String text, Throwable e) {
        Log.e(generateTag(), text, e);
    }

    public static void i(String text) {
        Log.i(generateTag(), text);
    }

}
