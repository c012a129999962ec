/*
 * Shows a plain native Android screen built in code, with no layout resource: one black text label
 * inside a FrameLayout.
 */
package com.evnovo.uniapp.uniplugin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativePageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(30);
        textView.setText("我是原生页面");
        layout.addView(textView);
        // The layout is filled before this call because the FrameLayout, with its label, becomes
        // the activity's whole content.
        setContentView(layout);
    }
}
