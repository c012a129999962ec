/*
 * Shows a full-screen nickname editor with cancel and submit actions, prefilled with a name given
 * through update. init builds the views and wires both buttons. Submit strips every space from the
 * input and rejects an empty result with a toast, leaving the dialog open. Otherwise it passes the
 * cleaned name to the IEditName callback, if there is one, and then dismisses. onStart makes the
 * window fill the screen with a transparent, undimmed background.
 */
package com.evnovo.usercenter.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.interfaces.IEditName;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.ExecutionException;

import evnevia.core.base.BaseDialogFragment;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;

/**
 * 修改昵称的dialog
 */

public class UpdateNameDialog extends BaseDialogFragment {

    private EditText editText;
    private RelativeLayout etLayout;
    private RelativeLayout rlLayout;
    private String name;
    private TextView tvCancle;
    private TextView tvSubmit;
    private IEditName iEditName;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_name_update;
    }

    @Override
    protected void init(Bundle savedInstanceState) throws ExecutionException, InterruptedException {
        initView();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A dim amount of zero stops the area behind the window from being darkened.
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);
    }

    private void initView() {

        // The status bar is set to white with automatic dark icons, the navigation bar gets the
        // color_f8f8f8 colour, and the window does not fit system windows.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true).navigationBarColor(R.color.color_f8f8f8).init();
        this.editText = view.findViewById(R.id.et_name);
        this.rlLayout = view.findViewById(R.id.rl_layout);
        this.etLayout = view.findViewById(R.id.et_layout);
        // The name is copied into the field only here, so update must be called before init for
        // the prefill to appear.
        if (name != null) {
            editText.setText(name);
        }

        this.tvCancle = view.findViewById(R.id.tv_cancel);
        this.tvSubmit = view.findViewById(R.id.tv_submit);

        this.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim drops outer whitespace and replace removes every inner space, so "  A B "
                // becomes "AB" and an input of only spaces counts as empty. Tabs and other inner
                // whitespace are kept.
                if (TextUtils.isEmpty(editText.getText().toString().trim().replace(" ", ""))) {
                    ToastUtils.showToast(getContext(), "昵称不能为空");
                } else {
                    if (iEditName != null) {
                        // The callback receives the same cleaned string that passed the check, and
                        // the dialog closes even when no callback is set.
                        iEditName.updateName(editText.getText().toString().trim().replace(" ", ""));
                    }
                    dismiss();
                }
            }
        });

    }

    /**
     * This stores the prefill name and the listener for the submitted name; either may be null.
     */
    public void update(String name, IEditName iEditName) {
        this.name = name;
        this.iEditName = iEditName;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
    }
}
