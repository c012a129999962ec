/*
 * Shows a switch for the allowViewAdmire setting and saves it when the screen is left. initData
 * registers the activity with PrivacyViewModel and starts loading, and onGetPrivacyData sets the
 * switch and marks the data as loaded. On back press, pushData writes the switch value into the
 * UserInfo from AccountManger and sends it through updatePrivacyResponse before the activity
 * finishes. Failures are shown as a toast.
 */
package com.evnovo.usercenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.UserPrivacyResponse;
import com.evnovo.usercenter.databinding.ActivityPrivacyPolicyBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.interfaces.IPrivacy;
import com.evnovo.usercenter.ui.model.PrivacyViewModel;

import evnevia.core.bean.UserInfo;
import evnevia.core.utils.ToastUtils;

public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyPolicyBinding,
        PrivacyViewModel> implements IPrivacy {
    private UserPrivacyResponse userPrivacyResponse;
    /**
     * Stays false until onGetPrivacyData runs; while it is false, leaving sends nothing, so a
     * switch that never showed the loaded value cannot overwrite it.
     */
    private boolean privacyLoaded;

    public static void startIntent(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setWeakReference(this);
        viewModel.loadPrivacyData();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background drawable, so only the layout paints behind the content.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public int initVariableId() {
        return BR.PrivacyViewModel;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onLoginEnd() {

    }

    @Override
    public void onBackPressed() {

        // The update is started before finish and is not awaited.
        pushData();

        finish();
    }

    private void pushData() {
        if (!privacyLoaded) {
            return;
        }
        boolean allowViewAgree = binding.swAllowViewAgree.isChecked();
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        // Sets the field on the UserInfo returned by AccountManger and passes that same object to
        // the view model.
        userInfo.allowViewAdmire = allowViewAgree;

        // 请求接口
       viewModel.updatePrivacyResponse(userInfo);
    }

    @Override
    public void onGetPrivacyData(UserInfo reponseData) {
        binding.swAllowViewAgree.setChecked(reponseData.allowViewAdmire);
        privacyLoaded = true;
    }

    @Override
    public void onFailed(int code, String msg) {
        ToastUtils.showToast(this,msg);
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
