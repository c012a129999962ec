/*
 * Shows a full-width two-button dialog built from the photo-select layout, with a message and two
 * labelled buttons. Text and click callbacks are stored by setters and copied onto the TextViews
 * once, in init, so they must be set before init runs. onStart stretches the window to the full
 * screen width and clears its background. Either button dismisses the dialog and then, if a
 * callback is set for that side, passes it that button's TextView.
 */
package com.evnovo.usercenter.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.utils.ScreenUtils;

import evnevia.core.base.BaseDialogFragment;

public class PhotoButtonDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView mTvContent;
    TextView mTvLeft;
    TextView mTvRight;
    private String leftText;
    private String rightText;
    private String mContent;
    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setLeftClickListener(View.OnClickListener onClickListener) {
        this.mLeftClickListener = onClickListener;
    }

    public void setRightClickListener(View.OnClickListener onClickListener) {
        this.mRightClickListener = onClickListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_photo_select;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The whole screen width in pixels is used here, unlike the 70% width of the plain button
        // dialog.
        int dialogWidth = ScreenUtils.getScreenWidth(getContext()); // Width size
        Window window = getDialog().getWindow();
        //Outermost layer of dialog boxes
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = dialogWidth;
        window.setAttributes(params);
        // A transparent window background means only the layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvContent = view.findViewById(R.id.tv_content);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mTvContent.setText(mContent);
        // Null labels fall back to fixed defaults; empty strings are shown as given, leaving a
        // blank button.
        mTvLeft.setText(leftText == null ? "确定" : leftText);
        mTvRight.setText(rightText == null ? "取消" : rightText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_left) {
            // The dialog is dismissed before the callback, so the callback runs with the dialog
            // already closing.
            dismiss();
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(mTvLeft);
            }
        } else if (id == R.id.tv_right) {
            dismiss();
            if (mRightClickListener != null) {
                mRightClickListener.onClick(mTvRight);
            }
        }
    }
}
