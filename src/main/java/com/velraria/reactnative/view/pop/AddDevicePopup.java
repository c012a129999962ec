/*
 * Shows an add-device dialog inflated from dialog_add_device and wired to two buttons. Cancel only
 * dismisses. Submit runs an account check through AccountManger and, when it passes, opens the
 * device search screen through the router; the dialog closes either way. update stores a name and
 * a listener and fills the text field with the name.
 */
package com.velraria.reactnative.view.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.R;
import com.velraria.reactnative.listener.IEditName;

import evnevia.core.router.RouterActivityPath;

public class AddDevicePopup  extends  BasePopupWindow{

    private EditText editText;
    private RelativeLayout rlLayout;
    private RelativeLayout etLayout;
    private TextView tvCancle;
    private TextView tvSubmit;
    private String name ;
    private IEditName iEditName ;

    public AddDevicePopup(Activity activity) {
        super(activity, R.layout.dialog_add_device);
        editText = view.findViewById(R.id.et_name);
        rlLayout = view.findViewById(R.id.rl_layout);
        etLayout = view.findViewById(R.id.et_layout);

        if(name!=null) {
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
        // The dialog closes whether or not the account check passes, so a failed check simply ends
        // the flow without any feedback.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(AccountManger.getInstance().isXiaoMiLogin(activity)){
                    RouterActivityPath.startActivity("/Add/SearchDevicesActivity");
                }
                dismiss();
            }
        });
    }

    /**
     * Call after construction to prefill the field; a null name leaves the current text as it is.
     */
    public void update(String name ,  IEditName iEditName){
        this.name = name;
        this.iEditName = iEditName;
        if(name!=null) {
            editText.setText(name);
        }
    }


}
