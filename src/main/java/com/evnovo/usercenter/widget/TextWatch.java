/*
 * Watches edits to an input field and reacts according to etType, which the constructors fix. For
 * phone and share-device input it shows mobileCancle while text is present and hides it when
 * empty. It then passes the text to addSpace, which splits the digits into a group of three, a
 * group of four and the rest. For phone input it also enables the send-code view once
 * Utils.isMobile accepts the text and the password field is not empty. afterTextChanged then puts
 * the cursor at the end of the mobile field.
 */
package com.evnovo.usercenter.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.usercenter.utils.Constants;

import evnevia.core.utils.Utils;

/**
 * Formats phone number input with spaces and toggles the clear and send-code views.
 */
public class TextWatch implements TextWatcher {
    /**
     * Compared against Constants.ET_SMS, ET_MOBILE and ET_SHARE_DEVICE in onTextChanged; any other
     * value makes onTextChanged do nothing.
     */
    private int etType = 0;
    private View view;
    private TextView smsView;
    private View mobileCancle;
    private EditText pwd;
    private EditText mobile;

    /**
     * Used where a password field and a send-code TextView exist; smsView is cast to TextView
     * here, so it must be one.
     */
    public TextWatch(int etType, View view, View smsView, EditText pwd, EditText mobile, View mobileCancle) {
        this.etType = etType;
        this.view = view;
        this.smsView = (TextView) smsView;
        this.mobileCancle = mobileCancle;

        this.pwd = pwd;
        this.mobile = mobile;

    }

    /**
     * Leaves pwd and smsView null.
     */
    public TextWatch(int etType, EditText mobile, View regLogin, View mobileCancle) {
        this.etType = etType;
        this.mobile = mobile;

        this.view = regLogin;
        this.mobileCancle = mobileCancle;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etType == Constants.ET_SMS) {
            if (s.length() > 0) {
            }
        } else if (etType == Constants.ET_MOBILE) {
            if (s.length() > 0) {
                if (mobileCancle != null)
                    mobileCancle.setVisibility(View.VISIBLE);
            } else {
                if (mobileCancle != null)
                    mobileCancle.setVisibility(View.INVISIBLE);
            }
            // When the number is valid and pwd holds text, smsView is enabled only if its text
            // equals one of the two fixed labels.
            if (Utils.isMobile(s.toString()) && view != null) {
                if (pwd.getText().toString().length() > 0) {
                    if (smsView != null) {
                        if (smsView.getText().equals("重新发送") || smsView.getText().equals("发送验证码")) {
                            smsView.setEnabled(true);
                        }
                    }
                }
            }
            // count, the number of characters just inserted, is passed as the before argument of
            // addSpace.
            addSpace(s, count, mobile);
        } else if (etType == Constants.ET_SHARE_DEVICE) {
            int t = s.toString().replace(" ", "").length();
            if (s.length() > 0) {
                if (mobileCancle != null)
                    mobileCancle.setVisibility(View.VISIBLE);
            } else {
                if (mobileCancle != null)
                    mobileCancle.setVisibility(View.INVISIBLE);
            }
            addSpace(s, count, mobile);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the rewrites in addSpace, so the cursor stays at the end of the formatted
        // number.
        if (mobile != null) {
            mobile.setSelection(mobile.getText().toString().length());
        }
    }

    /**
     * setText here re-enters onTextChanged with count equal to the new length (3, 5, 8 or 10), so
     * those nested calls match neither the 0 nor the 1 case and do not loop.
     */
    public void addSpace(CharSequence s, int before, EditText ev) {
        int length = s.toString().length();

        // A deletion that leaves a trailing space drops it, e.g. "138 " becomes "138" and "138
        // 1234 " becomes "138 1234".
        if (before == 0) {
            if (length == 4) {//3
                if (ev != null){
                    ev.setText(s.subSequence(0, 3));
                }
            }
            if (length == 9) {//8
                if (ev != null)
                    ev.setText(s.subSequence(0, 8));
            }
        }

        // Typing one character after a full group inserts a space, e.g. "1381" becomes "138 1" and
        // "138 12345" becomes "138 1234 5".
        if (before == 1) {

            if (length == 4) {//3
                String topStr = s.subSequence(0, 3).toString();
                String lastStr = s.subSequence(3, length).toString();
                if (ev != null){
                    ev.setText(topStr + " " + lastStr);
                }
            }

            if (length == 9) {//8
                String topStr = s.subSequence(0, 8).toString();
                String lastStr = s.subSequence(8, length).toString();
                if (ev != null){
                    ev.setText(topStr + " " + lastStr);
                }
            }
        }

    }

}
