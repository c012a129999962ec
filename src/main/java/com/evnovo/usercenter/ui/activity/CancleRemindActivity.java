/*
 * Shows the account-cancellation notice and allows the next step only after the user ticks an
 * agreement checkbox. Tapping the check icon flips isCheck and swaps its image. The finish button
 * opens the cancellation-reason screen only while isCheck is true, and otherwise shows a reminder
 * toast. The screen also closes itself when a CancleLoginEvent is delivered.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityCancleRemindBinding;
import com.evnovo.usercenter.ui.model.CancleRemindViewModel;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.bean.CancleLoginEvent;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注销提示，需先勾选同意注销协议
 */
public class CancleRemindActivity extends BaseActivity<ActivityCancleRemindBinding, CancleRemindViewModel> {
    /**
     * Agreement state. It starts false whenever the activity is created, so the user must tick the
     * box again after re-entering the screen.
     */
    private boolean isCheck =false;
    private LoginUtils mLoginUtils;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cancle_remind;
    }

    @Override
    public int initVariableId() {
        return BR.CancleRemindViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setBackTouch(v -> finish());
        // isCheck is still false at this point, so this always applies the unchecked image,
        // matching the field's starting value.
        if(!isCheck){
            binding.ivCheck.setImageResource(R.drawable.signin_off);
        }
        binding.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isCheck){
                    binding.ivCheck.setImageResource(R.drawable.signin_on);
                    isCheck = true;
                }else{
                    binding.ivCheck.setImageResource(R.drawable.signin_off);
                    isCheck =false;
                }
            }
        });
        getLoginUtils().initCancleViewLink(this,binding.tvLink,R.string.login_bind_phone_cancle);
        binding.tvBtnFinish.setOnClickListener(v -> {
            if(!isCheck){
                ToastUtils.showToast(CancleRemindActivity.this,"请先同意注销协议");
                return;
            }
            RouterActivityPath.startActivity("/user/CancleReasonActivity");
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Creates the LoginUtils on first use and reuses it after that; initView is its only caller.
     */
    private LoginUtils getLoginUtils() {
        if (mLoginUtils == null) {
            mLoginUtils = new LoginUtils();
        }
        return mLoginUtils;
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Finishing here removes this notice
     * from the back stack once a CancleLoginEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleLogin(CancleLoginEvent event) {
       finish();
    }
}
