/*
 * Vertical LinearLayout that inflates R.layout.blank into itself. It shows the text from the
 * blank_text styleable attribute in its blank_content view, set once at construction.
 */
package com.evnovo.evnevia.ui.old.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;

public class BlankLayout extends LinearLayout {
    private String blankStr = "";
    private TextView blankText;
    private Context mContext;
    private View content;

    public BlankLayout(Context context) {
        this(context, null);
    }

    public BlankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        mContext = context;
        context.getResources();
        // defStyle is passed as the default style attribute, and there is no default style
        // resource (0).
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.blank, defStyle, 0);
        // If the attribute is absent this is null and the TextView shows no text.
        blankStr = typedArray.getString(R.styleable.blank_blank_text);
        typedArray.recycle();
        initView();

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated children are added to this layout and the call
        // returns this layout itself. findView therefore searches this view's own subtree.
        content = inflater.inflate(R.layout.blank, this, true);
        blankText = findView(R.id.blank_content);
        // setContentText is private, so the text can only come from the XML attribute read in the
        // constructor.
        setContentText(blankStr);
    }


    private <T extends View> T findView(int res) {
        return (T) content.findViewById(res);
    }

    private BlankLayout setContentText(String str) {
        blankText.setText(str);
        return this;
    }
}
