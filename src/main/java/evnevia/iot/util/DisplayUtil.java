package evnevia.iot.util;

import android.content.Context;

/**
 * Converts pixels to density-independent pixels.
 */
public class DisplayUtil {

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
