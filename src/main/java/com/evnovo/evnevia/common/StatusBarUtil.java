/*
 * Sets an activity window's status bar to a solid colour, optionally darkened. It clears the
 * translucent flag and lets the window draw the bar background itself.
 */
package com.evnovo.evnevia.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of the cooker and community screens.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * alpha 0 shows the colour as it is, 255 makes it black.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    private static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 − alpha/255 and rounded, e.g. alpha 128 turns red 200 into
        // 100. The result is always fully opaque.
        float a = 1 - alpha / 255f;
        return Color.argb(0xff, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
    }

    public static int getStatusBarHeight(Context context) {
        return evnevia.core.utils.StatusBarUtil.getStatusBarHeight(context);
    }
}
