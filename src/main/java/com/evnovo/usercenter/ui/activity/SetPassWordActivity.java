/*
 * Hosts the password-setting flow. initParam reads the SMS code, mobile number and an IAccount
 * from the launching Intent. initView registers this activity with the view model and places a
 * SettingPwdFragment in the content panel; the fragment's only argument is the mobile number.
 * initParam must run before initView, because that argument comes from the field initParam sets.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivitySetPassWordBinding;
import com.evnovo.usercenter.manger.accont.IAccount;
import com.evnovo.usercenter.ui.fragment.SettingPwdFragment;
import com.evnovo.usercenter.ui.interfaces.ISetPassword;
import com.evnovo.usercenter.ui.model.SettingPwdViewModel;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseViewModel;

/**
 * Title: SetPassWordActivity
 * 设置密码
 */
public class SetPassWordActivity extends BaseActivity<ActivitySetPassWordBinding, SettingPwdViewModel> implements ISetPassword {

    /**
     * Mobile number from the "MOBILE" extra; it is the only value forwarded to the fragment.
     */
    private String mobile;
    private String sms;
    private IAccount account;
    /**
     * Starts false; nothing in this activity reads or changes it.
     */
    private boolean isShowPwd = false;
    private LoginUtils loginUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_pass_word;
    }

    @Override
    public void initData() {
        super.initData();
        BaseViewModel baseViewModel = viewModel;
    }

    @Override
    public SettingPwdViewModel initViewModel() {
        return new ViewModelProvider(this).get(SettingPwdViewModel.class);
    }

    @Override
    public int initVariableId() {
        // Returns 0 rather than a BR id, unlike the other activities that bind a named view-model
        // variable.
        return 0;
    }

    @Override
    public void initParam() {
        // Each extra is null if the Intent lacks it. The "account" extra is cast to IAccount, so a
        // stored Parcelable that does not implement IAccount makes the cast throw.
        if (getIntent() != null) {
            Intent intent = getIntent();
            sms = intent.getStringExtra("SMS");
            mobile = intent.getStringExtra("MOBILE");
            account = (IAccount) intent.getParcelableExtra("account");
        }
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.setWeakReference(this);
        // A new fragment is created on every initView call. The mobile number is passed under the
        // lowercase key "mobile", not the "MOBILE" key it was read with.
        SettingPwdFragment replace = new SettingPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        replace.setArguments(bundle);
        // Because the transaction is added to the back stack, a back press first reverses it and
        // removes the fragment rather than finishing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_panel, replace,"SettingPwdFragment")
                .addToBackStack("SettingPwdFragment")
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the LoginUtils on the first call and returns the same instance afterwards.
     */
    private LoginUtils getLoginUtils() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    /**
     * 设置成功
     */
    @Override
    public void setPwdSuccess() {
    }
}
