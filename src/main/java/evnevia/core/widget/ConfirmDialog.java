/*
 * Centered, full-width confirm dialog built from a fixed layout. Its title, button texts,
 * cancel-area visibility and click listeners are set after construction through setters. Each
 * setter returns this dialog, so the calls can be chained before show().
 */
package evnevia.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import evnevia.core.R;

/**
 * 统一按钮操作弹框
 *
 */
public class ConfirmDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvConfirm, mTvCancel;
    private final LinearLayout mLlCancel;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialog);
        setContentView(R.layout.common_dialog_confirm);

        // Gravity is set on the live attributes. The decor view's padding is cleared so the
        // MATCH_PARENT width below is not inset. setAttributes then pushes the changed parameters
        // to the window.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mLlCancel = findViewById(R.id.ll_cancel);
    }

    public ConfirmDialog setCancelText(String string) {
        mTvCancel.setText(string);
        return this;
    }

    public ConfirmDialog setConfirmText(String string) {
        mTvConfirm.setText(string);
        return this;
    }

    public ConfirmDialog setContentText(String string) {
        mTvTitle.setText(string);
        return this;
    }

    /**
     * Hides or shows the whole cancel container, not only the cancel text. Pass View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    public ConfirmDialog setLeftVisibility(int visibility) {
        mLlCancel.setVisibility(visibility);
        return this;
    }

    /**
     * A click only runs the given listener, and the dialog stays open unless that listener
     * dismisses it. The confirm setter below behaves the same way.
     */
    public ConfirmDialog setOnClickCancel(View.OnClickListener onClickListener) {
        mTvCancel.setOnClickListener(onClickListener);
        return this;
    }

    public ConfirmDialog setOnClickConfirm(View.OnClickListener onClickListener) {
        mTvConfirm.setOnClickListener(onClickListener);
        return this;
    }

}
