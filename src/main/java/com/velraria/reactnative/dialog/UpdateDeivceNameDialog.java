/*
 * Full-screen transparent dialog fragment for renaming a device, pre-filled from the name given to
 * update. On submit it strips the spaces from the text and either shows a toast for an empty
 * result or passes the cleaned name to the IEditName callback and closes. Cancel closes without
 * calling back. Window setup in onStart centers the dialog, fills the screen, removes dimming and
 * makes the background transparent.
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

import com.velraria.reactnative.R;
import com.velraria.reactnative.listener.IEditName;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.ExecutionException;

import evnevia.core.base.BaseDialogFragment;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;

public class UpdateDeivceNameDialog extends BaseDialogFragment {

    private EditText editText;
    private String name;
    private IEditName iEditName;
    private TextView tvCancle;
    private TextView tvSubmit;
    private RelativeLayout rlLayout;
    private RelativeLayout etLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_device_name_update;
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
        // Zero dim together with the transparent background leaves only the layout visible over
        // the screen.
        params.dimAmount = 0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    private void initData(){

    }

    private void initView(){
        // Sets the status bar to white with icon darkness chosen automatically, and the content is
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
        // Pre-fills the field only when update supplied a name before the views were built.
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
                // Trimming and then replacing removes every space, so "  a b " becomes "ab" and "
                // " becomes empty, which only shows the toast saying the name cannot be empty and
                // keeps the dialog open.
                if(TextUtils.isEmpty(editText.getText().toString().trim().replace(" ",""))){
                    ToastUtils.showToast(getContext(),"昵称不能为空");
                }else{
                    // The cleaned text is computed again here; iEditName must have been supplied
                    // through update, or this call throws a NullPointerException.
                    iEditName.updateName(editText.getText().toString().trim().replace(" ",""));
                    dismiss();
                }

            }
        });

    }

    public void update(String name, IEditName iEditName) {
        // name is read once when the views are built, and iEditName is read on each valid submit.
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
