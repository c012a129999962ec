/*
 * Rename dialog. update prefills the text field and stores the IEditName callback, and setTvTitle
 * sets the heading. Confirming validates the entry before passing it back through the callback and
 * closing the dialog.
 */
package com.velraria.reactnative.view.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velraria.reactnative.R;
import com.velraria.reactnative.listener.IEditName;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;

public class EditNamePopup extends BasePopupWindow {
    private TextView tv_title;
    private TextView tv_cancel;
    private EditText editText;
    private TextView tv_true;
    private LinearLayout ll_two;
    private TextView tv_content;
    private String name;
    private IEditName iEditName ;

    public EditNamePopup(Activity activity) {
        super(activity, R.layout.popup_edit_name);
        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        editText = view.findViewById(R.id.et_name);
        tv_true = view.findViewById(R.id.tv_true);
        ll_two = view.findViewById(R.id.ll_two);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_true.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The input is trimmed and then stripped of every ordinary space, so " my car "
                // becomes "mycar". An entry of only spaces becomes empty, which shows a toast
                // saying the name cannot be empty and leaves the dialog open.
                if(TextUtils.isEmpty(editText.getText().toString().trim().replace(" ",""))){
                    ToastUtils.showToast(BaseApplication.getAppContext(),"名称不能为空");
                }else{
                    // iEditName is used without a null check, so update must be called before the
                    // user confirms.
                    iEditName.updateName(editText.getText().toString().trim().replace(" ",""));
                    dismiss();
                }

            }
        });
    }


    public void setTvTitle(String title) {
        tv_title.setText(title);
    }
    public void update(String name , IEditName iEditName){
        this.name = name;
        this.iEditName = iEditName;
        if(name!=null) {
            editText.setText(name);
        }
    }

}
