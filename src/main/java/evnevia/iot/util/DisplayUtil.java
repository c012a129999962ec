/*
 * Scales by the display density and rounds by adding 0.5 before the int cast. For example, at
 * density 2.75, 10 dp becomes 27.5 + 0.5 = 28 px.
 */
package evnevia.iot.util;

import android.content.Context;

/**
 * Converts between pixels and density-independent pixels.
 */
public class DisplayUtil {

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
