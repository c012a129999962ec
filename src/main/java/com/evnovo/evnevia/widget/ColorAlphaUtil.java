package com.evnovo.evnevia.widget;

import android.graphics.Color;

/**
 * Colour helper of DragCircleView: the colour faded by an alpha of 0-255.
 */
public class ColorAlphaUtil {

    public static int blend(int alpha, int color) {
        return Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
    }
}
