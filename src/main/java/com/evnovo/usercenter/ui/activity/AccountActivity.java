/*
 * Shows the signed-in user's account screen: a formatted mobile number, plus one row per
 * third-party login showing either the linked nickname or a not-bound label. initView hands the
 * injected userInfo to the view model, formats the number, then paints the rows through updateUi.
 * The same updateUi runs again when the IBindUser callback bindSuccess delivers a new UserInfo, so
 * the rows are repainted without recreating the activity. Activity results are passed on to
 * TokitUserManager, and the view model's data is cleared when the activity is destroyed.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityAccountBinding;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.ui.interfaces.IBindUser;
import com.evnovo.usercenter.ui.model.AccountViewModel;

import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.utils.TextUtils;

public class AccountActivity extends BaseActivity<ActivityAccountBinding, AccountViewModel> implements IBindUser {
    /**
     * Read by initView without a null check, so it must already hold a UserInfo when initView
     * runs.
     */
    UserInfo userInfo;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public int initVariableId() {
        return BR.AccountViewModel;
    }


    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setBackTouch(v -> finish());
        viewModel.setUserInfo(userInfo);
        viewModel.setActivityWeakReference(this);
        // Numbers longer than seven characters are split 3-4-rest, so "13812345678" becomes "138
        // 1234 5678". A shorter or null number leaves tvMobile as the layout set it.
        if (userInfo.getMobile() != null && userInfo.getMobile().length() > 7) {
            String telString = userInfo.getMobile().subSequence(0, 3).toString();
            telString += " " + userInfo.getMobile().subSequence(3, 7).toString();
            telString += " " + userInfo.getMobile().subSequence(7, userInfo.getMobile().length()).toString();
            binding.tvMobile.setText(telString);
        }
        updateUi(userInfo);
    }


//给三方文本框字体颜色
    public void updateUi(UserInfo userInfo) {
        // Each of the four rows ends up painted. A matching entry with a non-empty account and
        // nickname sets the nickname in cl_999999. A row whose flag stays false gets the not-bound
        // string in cl_DDDDDD, and so does every row when the list is null or empty.
        if (userInfo != null && userInfo.getThirdUsers() != null && userInfo.getThirdUsers().size() > 0) {
            boolean qq = false, wechat = false, xiaomi = false, weibo = false;
            for (int i = 0; i < userInfo.getThirdUsers().size(); i++) {
                ThirdUsers thirdUsers = userInfo.getThirdUsers().get(i);
                // An entry with no third account, an unlisted type or an empty nickname sets no
                // flag. If two entries share a type, the later entry's nickname is the one left
                // showing.
                if (!TextUtils.isEmpty(thirdUsers.getThirdAccount())) {
                    // type codes: 0 QQ, 2 WeChat, 3 Xiaomi, 1 Weibo
                    if (thirdUsers.getType().equals("0") && !TextUtils.isEmpty(thirdUsers.getThirdNickName())) {
                        binding.tvQqName.setTextColor(getResources().getColor(R.color.cl_999999));
                        binding.tvQqName.setText(thirdUsers.getThirdNickName());
                        qq = true;
                    } else if (thirdUsers.getType().equals("2") && !TextUtils.isEmpty(thirdUsers.getThirdNickName())) {
                        binding.tvWeixinName.setTextColor(getResources().getColor(R.color.cl_999999));
                        binding.tvWeixinName.setText(thirdUsers.getThirdNickName());
                        wechat = true;
                    } else if (thirdUsers.getType().equals("3") && !TextUtils.isEmpty(thirdUsers.getThirdNickName())) {
                        binding.tvXiaomiName.setTextColor(getResources().getColor(R.color.cl_999999));
                        binding.tvXiaomiName.setText(thirdUsers.getThirdNickName());
                        xiaomi = true;
                    } else if (thirdUsers.getType().equals("1") && !TextUtils.isEmpty(thirdUsers.getThirdNickName())) {
                        binding.tvWeiboName.setTextColor(getResources().getColor(R.color.cl_999999));
                        binding.tvWeiboName.setText(thirdUsers.getThirdNickName());
                        weibo = true;
                    }
                }

            }
            // These resets matter on repeat calls: a row filled earlier but absent from the new
            // list goes back to the not-bound state.
            if (!qq) {
                binding.tvQqName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvQqName.setText(getResources().getString(R.string.account_no_bind));
            }
            if (!wechat) {
                binding.tvWeixinName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvWeixinName.setText(getResources().getString(R.string.account_no_bind));
            }
            if (!xiaomi) {
                binding.tvXiaomiName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvXiaomiName.setText(getResources().getString(R.string.account_no_bind));
            }
            if (!weibo) {
                binding.tvWeiboName.setTextColor(getResources().getColor(R.color.cl_DDDDDD));
                binding.tvWeiboName.setText(getResources().getString(R.string.account_no_bind));
            }
        } else {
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
        if (viewModel != null) {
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
        // Every result is forwarded to the TokitUserManager singleton, whatever its request code.
        TokitUserManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
