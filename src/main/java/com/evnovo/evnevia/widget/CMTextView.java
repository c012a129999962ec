/*
 * A TextView that reads a boolean "useCMTypeface" attribute from its layout attributes and sets a
 * class-wide typeface field.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 设置typeface的TextView
 */
public class CMTextView extends TextView {
    private static final String FONT_DIR = "/system/fonts/";
    private static final String CLOCK_FONT_PATH = FONT_DIR + "AndroidClock.ttf";
    private static final String ATTR_USE_CM_TYPEFACE = "useCMTypeface";

    private static Typeface typeface;

    //是否使用自定义Typeface
    private boolean useCmTypeface;

    /**
     * Built from code without attributes, useCmTypeface keeps its default of false.
     */
    public CMTextView(Context context) {
        super(context);
    }

    public CMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The null namespace reads an unprefixed attribute; it defaults to true and is always
        // false in the layout editor preview.
        useCmTypeface = attrs.getAttributeBooleanValue(null, ATTR_USE_CM_TYPEFACE, true) && !isInEditMode();
        // The field is static, so each inflated instance overwrites the one value shared by all
        // instances.
        typeface = Typeface.DEFAULT;
        getPaint();
    }
}
