/*
 * Frame layout holding one public TextView that fills it, with centred white text, so callers set
 * the text and click handling on that child directly.
 */
package com.velraria.reactnative.view.clickView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The tappable view behind the JS component "ClickView"; ClickManager listens on textView.
 */
public class ClickView extends FrameLayout {
    public TextView textView;

    public ClickView(Activity context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
