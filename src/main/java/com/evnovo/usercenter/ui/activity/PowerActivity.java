/*
 * Shows which external accounts are linked to a user, starting from the UserInfo passed in the
 * "userInfo" extra. initView hands that user to PowerViewModel, registers the activity as its
 * IBindUser and renders the user with updateUi. After a later binding, bindSuccess renders the
 * returned UserInfo the same way. Results of started activities are forwarded to TokitUserManager,
 * and the view model's data is cleared in onDestroy.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityPowerBinding;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.ui.interfaces.IBindUser;
import com.evnovo.usercenter.ui.model.PowerViewModel;

import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.utils.TextUtils;

public class PowerActivity extends BaseActivity<ActivityPowerBinding,PowerViewModel> implements IBindUser {
    /**
     * Written by PowerActivity$$ARouter$$Autowired.inject, so it cannot be private; null when the
     * extra is missing.
     */
    @Autowired
    UserInfo userInfo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_power;
    }

    @Override
    public int initVariableId() {
        return BR.PowerViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // 绑定标题栏
        binding.titleBar.setBackTouch(v -> finish());
        viewModel.setUserInfo(userInfo);
        viewModel.setActivityWeakReference(this);
        updateUi(userInfo);
    }


    /**
     * Each of the four name fields ends in one of two states: cl_999999 with a nickname, or
     * cl_DDDDDD with account_no_bind. Entries with an empty third account are skipped. Types "0",
     * "2", "3" and "1" fill tvQqName, tvWeixinName, tvXiaomiName and tvWeiboName, but only when
     * the nickname is non-empty, and a later entry of the same type overwrites an earlier one.
     * Example: a single type "2" entry with nickname "Ann" shows "Ann" in tvWeixinName and the
     * unbound text in the other three.
     */
    public void updateUi(UserInfo userInfo1){
        if (userInfo1!=null && userInfo1.getThirdUsers()!=null && userInfo1.getThirdUsers().size()>0){
            // These flags record which fields received a nickname in the loop; every field still
            // false is reset below, so no field keeps text from an earlier call.
            boolean q=false;
            boolean w=false;
            boolean m=false;
            boolean wb=false;
            for (int i = 0; i < userInfo1.getThirdUsers().size(); i++) {
                ThirdUsers thirdUsers = userInfo1.getThirdUsers().get(i);
                if (TextUtils.isEmpty(thirdUsers.getThirdAccount()))continue;
                if (thirdUsers.getType().equals("0")&&!TextUtils.isEmpty(thirdUsers.getThirdNickName())){
                    binding.tvQqName.setTextColor(getResources().getColor(R.color.cl_999999));
                    binding.tvQqName.setText(thirdUsers.getThirdNickName());
                    q=true;
                }else  if (thirdUsers.getType().equals("2")&&!TextUtils.isEmpty(thirdUsers.getThirdNickName())){
                    binding.tvWeixinName.setTextColor(getResources().getColor(R.color.cl_999999));
                    binding.tvWeixinName.setText(thirdUsers.getThirdNickName());
                    w=true;
                }else  if (thirdUsers.getType().equals("3")&&!TextUtils.isEmpty(thirdUsers.getThirdNickName())){
                    binding.tvXiaomiName.setTextColor(getResources().getColor(R.color.cl_999999));
                    binding.tvXiaomiName.setText(thirdUsers.getThirdNickName());
                    m=true;
                }else  if (thirdUsers.getType().equals("1")&&!TextUtils.isEmpty(thirdUsers.getThirdNickName())){
                    binding.tvWeiboName.setTextColor(getResources().getColor(R.color.cl_999999));
                    binding.tvWeiboName.setText(thirdUsers.getThirdNickName());
                    wb=true;
                }
            }
            if (!q){
                binding.tvQqName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvQqName.setText(getResources().getString(R.string.account_no_bind));
            }
            if (!w){
                binding.tvWeixinName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvWeixinName.setText(getResources().getString(R.string.account_no_bind));
            }
            if (!m){
                binding.tvXiaomiName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvXiaomiName.setText(getResources().getString(R.string.account_no_bind));
            }
            if (!wb){
                binding.tvWeiboName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvWeiboName.setText(getResources().getString(R.string.account_no_bind));
            }
        }else{
            binding.tvQqName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
            binding.tvWeixinName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
            binding.tvXiaomiName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
            binding.tvWeiboName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));

            binding.tvQqName.setText(getResources().getString(R.string.account_no_bind));
            binding.tvWeixinName.setText(getResources().getString(R.string.account_no_bind));
            binding.tvXiaomiName.setText(getResources().getString(R.string.account_no_bind));
            binding.tvWeiboName.setText(getResources().getString(R.string.account_no_bind));
        }

    }
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel!=null){
            viewModel.clearData();
        }
    }

    @Override
    public void bindSuccess(UserInfo userInfo) {
        updateUi(userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without any filtering by request code here.
        TokitUserManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
