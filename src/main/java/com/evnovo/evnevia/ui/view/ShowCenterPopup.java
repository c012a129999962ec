/*
 * Full-screen confirm/cancel popup built on BasePopupWindow with the popup_unbind_devices layout:
 * callers set the title, body and button texts, register optional listeners, then call show().
 * Each button first sets the isShow flag to false, then dismisses the popup, then notifies its
 * listener if one is set. Because show() displays only while isShow is true, later show() calls do
 * nothing after either button is pressed until setShow(true) is called.
 */
package com.evnovo.evnevia.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import evnevia.core.base.BasePopupWindow;

import evnevia.core.utils.TextUtils;

public class ShowCenterPopup extends BasePopupWindow {
    private TextView tv_device_offline_close;
    private TextView tv_device_offline_start;
    private TextView title;
    private TextView des;
    /**
     * Gate read by show(); it starts true and either button clears it, so this popup instance is
     * shown again only after setShow(true).
     */
    private boolean isShow = true;

    public ShowCenterPopup(Activity context) {
        super(context, R.layout.popup_unbind_devices);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        initView();
    }

    private void initView() {
        title = (TextView) view.findViewById(R.id.popup_title);
        des = (TextView) view.findViewById(R.id.popup_des);
        tv_device_offline_close = (TextView) view.findViewById(R.id.tv_device_offline_close);
        tv_device_offline_start = (TextView) view.findViewById(R.id.tv_device_offline_start);
        tv_device_offline_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismissing, so a show() made from the listener or at
                // any later time is ignored.
                setShow(false);
                dismiss();
                if (confirmListener != null)
                    confirmListener.onConfirmListener();
            }
        });
        tv_device_offline_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShow(false);
                dismiss();
                if (cancelListener != null)
                    cancelListener.onCancelListener();
            }
        });
    }

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    private CancelListener cancelListener;

    public interface ConfirmListener {
        void onConfirmListener();
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public interface CancelListener {
        void onCancelListener();
    }

    public void setTitleText(String text) {
        // Text that TextUtils.isEmpty accepts hides the title with GONE so it takes no space; any
        // other text makes it visible again.
        if (TextUtils.isEmpty(text)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }
    }

    public void setContentText(String text) {
        // Same rule as the title: empty text removes the body line, other text restores it.
        if (TextUtils.isEmpty(text)) {
            des.setVisibility(View.GONE);
        } else {
            des.setVisibility(View.VISIBLE);
            des.setText(text);
        }
    }

    public void setCancelText(String text) {
        tv_device_offline_close.setText(text);
    }

    public void setConfirmText(String text) {
        tv_device_offline_start.setText(text);
    }

    /**
     * Sets all four texts directly without the visibility handling of setTitleText and
     * setContentText, so a title or body hidden earlier stays hidden even when given text here.
     */
    public void setStyleText(String title, String content, String cancel_text, String confirm_test) {
        this.title.setText(title);
        this.des.setText(content);
        this.tv_device_offline_close.setText(cancel_text);
        this.tv_device_offline_start.setText(confirm_test);
    }

    public void setShow(boolean isshow) {
        this.isShow = isshow;
    }

    public boolean getShow() {
        return isShow;
    }


    /**
     * Displays through showCenter() only while isShow is true; otherwise the call is ignored.
     */
    @Override
    public void show() {
        if (isShow) {
            showCenter();
        }
    }
}
