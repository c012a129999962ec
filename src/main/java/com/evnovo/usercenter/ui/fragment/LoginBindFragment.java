/*
 * Drives the screen that links a third-party account to a phone number confirmed by an SMS code.
 * initParam reads the third-party account fields from the arguments, and login() later forwards
 * them together with the typed mobile and code to the view model. The view model reports back
 * through the IBindLogin callbacks registered in initView: iSendSms starts a 60-second resend
 * countdown, and iLogin either hands the result to the host activity or ends the flow. The
 * countdown is cancelled in onDestroy.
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
import com.evnovo.usercenter.databinding.FragmentLoginBindNewBinding;
import com.evnovo.usercenter.ui.activity.BindLoginNewActivity;
import com.evnovo.usercenter.ui.activity.LoginActivity;
import com.evnovo.usercenter.ui.interfaces.IBindLogin;
import com.evnovo.usercenter.ui.model.LoginBindViewModel;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseFragment;
import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.UserInfo;
import evnevia.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginBindFragment extends BaseFragment<FragmentLoginBindNewBinding, LoginBindViewModel> implements IBindLogin {

    public final String TAG = "LoginBindFragment";
    private String thirdAccount;
    private String thirdNickName;
    private String thirdType;
    private String thirdAccountId;
    private String refreshToken;
    private boolean isShowPwd = false;
    private LoginUtils loginUtils;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_bind_new;
    }

    @Override
    public int initVariableId() {
        return BR.LoginBindViewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getArguments() must be non-null here, and each key must match what the caller stored; a
        // missing key leaves the field null, and that null is passed on to viewModel.login.
        thirdAccount = getArguments().getString("thirdAccount");
        thirdNickName = getArguments().getString("thirdNickName");
        thirdType = getArguments().getString("thirdType");
        thirdAccountId = getArguments().getString("thirdAccountId");
        refreshToken = getArguments().getString("refreshToken");
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this fragment so the view model can call iSendSms and iLogin; it has to run
        // before any button below can fire a request.
        viewModel.setWeakReference(LoginBindFragment.this);
        binding.tvBtnFinish.setOnClickListener(view -> {
            login();
        });
        //清空手机号
        binding.ivMobileCancle.setOnClickListener(view -> {
            binding.edMobile.setText("");
        });
        //发送短信
        binding.tvBtnSend.setOnClickListener(view -> {
            // The mobile is read through the same LoginUtils.getMobile call that login() uses, so
            // the SMS request and the login request see the same number.
            viewModel.sendSmsCode(getLoginUtils().getMobile(binding.edMobile));
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        binding.edMobile.requestFocus();

        getLoginUtils().initTextViewLink(getActivity(), binding.tvLink, R.string.login_label_8);
    }


    private void login() {
        viewModel.login(getLoginUtils().getMobile(binding.edMobile), binding.edValue.getText().toString(), thirdAccount, thirdNickName, thirdType, thirdAccountId, refreshToken);
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks; with 42000 ms left, the button reads the resend label
     * followed by "42s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (binding.tvBtnSend != null) {
                binding.tvBtnSend.setText(getResources().getString(R.string.login_resent_sms) + (millisUntilFinished / 1000) + "s");
            }
        }
        @Override
        public void onFinish() {
            binding.tvBtnSend.setEnabled(true);
            binding.tvBtnSend.setText(R.string.login_resent_sms);
        }
    };

    @Override
    public void iSendSms() {
        // The callback can arrive after the fragment has left its activity; in that case no toast
        // is shown and the timer is not started.
        if (getActivity() != null) {
            ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.toast_3));
            binding.tvBtnSend.setEnabled(false);
            countDownTimer.start();
        }
    }

    @Override
    public void iLogin(boolean successful, UserReq userReq) {
        if (successful) {
            // The two host checks are independent, so a host of any other type does nothing on
            // success.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).openSettingPwd(this, userReq);
            }
            if (getActivity() instanceof BindLoginNewActivity) {
                ((BindLoginNewActivity) getActivity()).openSettingPwd(this, userReq);
            }
        } else {
            // On failure, LoginEnd is broadcast so subscribers learn the login flow is over, and
            // then the host activity is closed.
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new LoginEnd());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void saveAccount(UserInfo userInfo) {
    }

    /**
     * Created lazily on first use and reused afterwards.
     */
    private LoginUtils getLoginUtils() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching the binding after destroy, and nulling the field
        // keeps a later call from cancelling twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
