/*
 * Bottom-anchored confirmation popup built on BasePopupWindow. The constructor inflates the
 * confirm layout, hides the edit field and the message, and makes cancel dismiss by default. Each
 * setter returns this so calls can be chained. The two click setters wrap the caller's listener,
 * run it, and then dismiss unless the matching flag is false.
 */
package com.evnovo.evnevia.ui.old.connect.widge;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import evnevia.core.base.BasePopupWindow;

public class ConfirmPopup extends BasePopupWindow {

    private TextView tvMessage;
    private boolean isOnClickConfirmDismiss = true;
    private boolean isOnClickCancelDismiss = true;
    private EditText ed_str;

    public ConfirmPopup(Activity activity) {
        super(activity, R.layout.common_popup_confirm);
        ed_str = (EditText) view.findViewById(R.id.ed_str);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        // This default listener only dismisses the popup; setCancelOnClick replaces it outright.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both start hidden, so calling setMessage alone shows nothing until
        // setMessageVisible(View.VISIBLE) is called.
        ed_str.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
    }

    public ConfirmPopup setCancelOnClick(final View.OnClickListener onClick) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss. isOnClickCancelDismiss has no
                // setter in this class, so here it stays true.
                onClick.onClick(v);
                if (isOnClickCancelDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    public ConfirmPopup setTitle(String title) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    public ConfirmPopup setCancelTitle(String title) {
        ((TextView) view.findViewById(R.id.tv_cancel)).setText(title);
        return this;
    }

    public ConfirmPopup setMessage(String message) {
        // A null message keeps whatever text the view already held.
        if (message != null) {
            tvMessage.setText(message);
        }
        return this;
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public ConfirmPopup setMessageVisible(int message) {
        tvMessage.setVisibility(message);
        return this;
    }

    public ConfirmPopup setConfirmTitle(String message) {
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(message);
        return this;
    }

    /**
     * Anchors to the content view of the activity passed in, not the one given to the constructor.
     * The base showAtLocation dims the window and pins the popup to the bottom.
     */
    public ConfirmPopup show(Activity activity) {
        showAtLocation(activity.findViewById(android.R.id.content));
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public ConfirmPopup setOnClickConfirmDismiss(boolean onClickConfirmDismiss) {
        isOnClickConfirmDismiss = onClickConfirmDismiss;
        return this;
    }

    public boolean isOnClickCancelDismiss() {
        return isOnClickCancelDismiss;
    }

    public ConfirmPopup setConfirmOnClick(final View.OnClickListener onClick) {
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onClick(v);
                // The flag is read at click time, so setOnClickConfirmDismiss may be called before
                // or after this setter.
                if (isOnClickConfirmDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }
}
