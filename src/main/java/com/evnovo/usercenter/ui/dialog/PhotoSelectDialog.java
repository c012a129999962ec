/*
 * Shows a bottom sheet offering two choices plus a cancel control, with one choice marked as
 * currently selected. Callers set the title, labels, selected index and two click callbacks before
 * showing. init looks up the views and calls initData, which copies those values onto the views,
 * colours and marks the selected row, and wires the clicks. onStart pins the window to the bottom
 * at full width with a transparent background. Picking a row dismisses the dialog and calls that
 * row's callback, while either cancel control only dismisses it.
 */
package com.evnovo.usercenter.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.usercenter.R;

import java.util.concurrent.ExecutionException;

import evnevia.core.base.BaseDialogFragment;

public class PhotoSelectDialog extends BaseDialogFragment implements View.OnClickListener {

    private Context mContext;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvCancle;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    private ImageView ivLeft, ivRight, ivCancle;
    private String leftText;
    private String rightText;
    private String mContent;
    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;
    /**
     * Only 0 is checked: 0 marks the left option, and any other value, such as 1 or -1, marks the
     * right one.
     */
    private int selectPosition = 0;//0:Select the 1 option 1:Select the second option

    @Override
    protected int getLayoutRes() {
        // Requesting the layout also sets the bottom animation style on the dialog window, so this
        // needs a dialog that already exists.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);// Set the animation
        return R.layout.dialog_photo_select;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    /**
     * The position is read only in initData, so changing it after the dialog has been built does
     * not update the marker.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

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
    protected void init(Bundle savedInstanceState) throws ExecutionException, InterruptedException {
        tvTitle = view.findViewById(R.id.tv_title);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        tvCancle = view.findViewById(R.id.tv_cancle);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);
        ivCancle = view.findViewById(R.id.iv_cancle);
        llLeft = view.findViewById(R.id.ll_left);
        llRight = view.findViewById(R.id.ll_right);
        // initData must run after every findViewById above, because it uses all of these fields.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the window span the screen along its lower
        // edge.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void initData() {
        tvTitle.setText(mContent);
        // A null label falls back to a fixed default; an empty string is kept and leaves the row
        // without text.
        tvLeft.setText(leftText == null ? "拍照" : leftText);
        tvRight.setText(rightText == null ? "相册" : rightText);

        // The selected row gets the main font colour and a visible marker icon. The other row gets
        // the cl_333333 colour and an INVISIBLE icon, which hides the icon but keeps its space so
        // the rows stay aligned.
        if (selectPosition == 0) {
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.main_font_color));
            tvRight.setTextColor(getContext().getResources().getColor(R.color.cl_333333));
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            tvRight.setTextColor(getContext().getResources().getColor(R.color.main_font_color));
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.cl_333333));
            ivLeft.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }

        // Clicks go to the whole row containers, so tapping a row's icon or padding picks it too,
        // and onClick matches on the container ids.
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_left) {// left
            dismiss();
            if (mLeftClickListener != null) {
                // The callback receives the row's label TextView, not the tapped container.
                mLeftClickListener.onClick(tvLeft);
            }
        } else if (id == R.id.ll_right) {// right
            dismiss();
            if (mRightClickListener != null) {
                mRightClickListener.onClick(tvRight);
            }
        } else if (id == R.id.tv_cancle || id == R.id.iv_cancle) {// cancel
            dismiss();
        }
    }
}
