/*
 * A two-button confirmation popup built from popup_delete_history. Cancel only dismisses it, while
 * submit calls the callback's onSucceed with an empty string and then dismisses.
 */
package com.evnovo.evnevia.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import evnevia.core.base.BasePopupWindow;
import evnevia.core.callback.Callback;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

public class DeleteHistoryPopup extends BasePopupWindow {

    /**
     * A single listener serves both buttons, is attached as a touch listener and dispatches on the
     * view id. Clicks on other ids fall through and do nothing.
     */
    OnTouchAlphaClickListener onTouchAlphaClickListener=new OnTouchAlphaClickListener(){
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_submit:
                    // The callback runs before dismiss, so the handler fires while the popup is
                    // still showing.
                    commonHandler.onSucceed("");
                    dismiss();
                    break;
            }
        }
    };

    private TextView tv_cancel;
    private TextView tv_submit;
    private Callback commonHandler;


    public DeleteHistoryPopup(Activity context, Callback commonHandler) {
        super(context, R.layout.popup_delete_history);
        // Both buttons are looked up in the base class's view field after the super call that
        // receives the layout id.
        this.tv_cancel = view.findViewById(R.id.tv_cancel);
        this.tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnTouchListener(onTouchAlphaClickListener);
        tv_cancel.setOnTouchListener(onTouchAlphaClickListener);
        this.commonHandler = commonHandler;
    }
}
