/*
 * Full-screen transparent dialog fragment for adding a device. Its submit button opens the device
 * search screen through the router when the account check passes and closes the dialog either way,
 * while cancel just closes it. init builds the views and pre-fills the name field from the value
 * given to update, so update must run before the views are built for the name to appear. onStart
 * then stretches the window to the whole screen with no dimming.
 */
package com.velraria.reactnative.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.R;
import com.velraria.reactnative.listener.IEditName;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.ExecutionException;

import evnevia.core.base.BaseDialogFragment;
import evnevia.core.router.RouterActivityPath;

public class UpdateAddDeivceDialog extends BaseDialogFragment {

    private EditText editText;
    private String name;
    private IEditName iEditName;
    private TextView tvCancle;
    private TextView tvSubmit;
    private RelativeLayout rlLayout;
    private RelativeLayout etLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_add_device;
    }

    @Override
    protected void init(Bundle savedInstanceState) throws ExecutionException, InterruptedException {
        initView();
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 一定要设置Background，如果不设置，window属性设置无效

        // 获取dialog布局的参数
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度为屏幕全宽
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Zero dim together with the transparent background below leaves only the layout's own
        // drawing visible over the screen.
        params.dimAmount = 0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    private void initData(){

    }

    private void initView(){
        // Sets the status bar to white with icon darkness chosen automatically, and the layout is
        // not padded for the system bars.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true)
                .navigationBarColor(R.color.color_f8f8f8)
                .init();
        editText = view.findViewById(R.id.et_name);
        rlLayout = view.findViewById(R.id.rl_layout);
        etLayout = view.findViewById(R.id.et_layout);
        // name is null unless update was called first, and in that case the field keeps its layout
        // default.
        if (name != null) {
            editText.setText(name);
        }
        tvCancle = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router is used only when the account check for the host activity passes; the
                // dismiss below runs in both cases.
                if (AccountManger.getInstance().isXiaoMiLogin(getActivity())) {
                    RouterActivityPath.startActivity("/Add/SearchDevicesActivity");
                }
                dismiss();
            }
        });

    }

    public void update(String name, IEditName iEditName) {
        // Must run before the views are initialised, since initView reads name only once.
        this.name = name;
        this.iEditName = iEditName;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
