/*
 * Runs the SMS check before account cancellation. The mobile field is filled from AccountManger
 * and locked, the send button asks the view model for a code, and the finish button submits the
 * typed code with that number. When the view model reports a sent code through iSendSms, the send
 * button is disabled for a 60-second countdown. A CancleLoginEvent delivered on the main thread
 * closes the screen.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityCancleBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.interfaces.ISendMsg;
import com.evnovo.usercenter.ui.model.CancleViewModel;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.CancleLoginEvent;
import evnevia.core.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CancleActivity extends BaseActivity<ActivityCancleBinding, CancleViewModel> implements ISendMsg, View.OnClickListener {


    private LoginUtils loginUtils;
    /**
     * Runs 60 s in total and ticks each second. onTick shows the resend label plus the whole
     * seconds left, so 42500 ms becomes "42s", and onFinish re-enables the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvBtnSend.setText(getResources().getString(R.string.login_resent_sms) + (millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            binding.tvBtnSend.setEnabled(true);
            binding.tvBtnSend.setText(R.string.login_resent_sms);
        }
    };

    @Override
    public void initView() {
        super.initView();
        viewModel.setActivityWeakReference(this);
        viewModel.setWeakReference(this);
        binding.icClose.setOnClickListener(v -> finish());
        binding.edMobile.setText(AccountManger.getInstance().getUserInfo().getMobile());
        // Stops touch focus so the prefilled number cannot be edited by tapping.
        binding.edMobile.setFocusableInTouchMode(false);
        binding.tvBtnSend.setOnClickListener(v -> {
            viewModel.sendSmsCode(getLoginUtils().getMobile(binding.edMobile));
        });

        binding.tvBtnFinish.setOnClickListener(v -> {
            viewModel.checkCode(binding.edValue.getText().toString(), getLoginUtils().getMobile(binding.edMobile));
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cancle;
    }

    @Override
    public int initVariableId() {
        return BR.CancleViewModel;
    }

    /**
     * Created lazily on the first click and reused afterwards.
     */
    private LoginUtils getLoginUtils() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    @Override
    public void iSendSms() {
        ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.toast_3));
        binding.tvBtnSend.setEnabled(false);
        countDownTimer.start();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleLogin(CancleLoginEvent cancleLoginEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no pending tick writes to binding after the activity
        // is torn down.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
