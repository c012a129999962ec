/*
 * Runs the SMS registration step for a mobile number taken from the fragment arguments. When data
 * is initialised it asks the view model to send a code, passing itself as the IRegister callback.
 * When the view model calls iSendSms, the send button is disabled and a 60-second timer relabels
 * it each second until it is re-enabled. The finish button builds a UserReq from the mobile, the
 * hashed password and the SMS code, and hands it to the view model's register. initView and
 * initData both read the mobile field that initParam fills.
 */
package com.evnovo.usercenter.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.databinding.FragmentRegisterBinding;
import com.evnovo.usercenter.ui.interfaces.IRegister;
import com.evnovo.usercenter.ui.model.RegisterViewModel;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseFragment;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, RegisterViewModel>
        implements IRegister {
    public final String TAG = RegisterFragment.class.getSimpleName();
    private String mobile;
    /**
     * Ticks every second for 60 s; with 42500 ms left the label reads the resend text followed by
     * "42s", since integer division drops the fraction.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvBtnSend.setText(getResources().getString(R.string.login_resent_sms) + millisUntilFinished / 1000 + "s");
        }
        @Override
        public void onFinish() {
            binding.tvBtnSend.setEnabled(true);
            binding.tvBtnSend.setText(R.string.login_resent_sms);
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_register;
    }

    @Override
    public int initVariableId() {
        return BR.RegisterViewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Throws if the fragment was created without arguments; a missing "mobile" key leaves the
        // field null.
        mobile = getArguments().getString("mobile");
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvLabelMobile.setText(String.format(getString(R.string.login_label_7), mobile));
        binding.tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserReq userReq = new UserReq();
                userReq.setMobile(mobile);
                // Only the MD5 hash of the typed password goes into the request, never the raw
                // text.
                userReq.setPassword(Utils.md5Encrypt(binding.edPwd.getText().toString()));
                userReq.setSmsCode(binding.edCode.getText().toString());
                viewModel.register(userReq);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.sendSmsCode(mobile, this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down, so that no later tick or finish writes to the
        // discarded binding.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void iSendSms() {
        // When detached from an activity, no toast is shown and the timer is not started.
        if (getActivity() == null) {

        } else {
            ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.toast_3));
            binding.tvBtnSend.setEnabled(false);
            countDownTimer.start();
        }
    }

    /**
     * The remaining IRegister callbacks do nothing on this screen.
     */
    @Override
    public void iLogin(boolean success, UserReq userReq) {

    }

    @Override
    public void iThirdBindMobile(UserReq userReq) {
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
    }

    @Override
    public void showErrorById(int resId) {
    }

    @Override
    public void loginEnd() {
    }

    @Override
    public void increaseLoginCount() {
    }
}
