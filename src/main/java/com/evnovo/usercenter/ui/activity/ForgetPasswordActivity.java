/*
 * Resets the password of the phone number passed in as "MOBILE". An SMS code is requested right
 * after creation and again whenever the resend button is tapped. Once iSendSms confirms a send,
 * the button is disabled for a 60-second countdown. The finish button checks the code and new
 * password locally, then calls the view model's forgetPassword. The result comes back through the
 * IBindLogin and IRegister callbacks: saveAccount stores the account, then posts LoginEnd and
 * closes the page.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.databinding.ActivityForgetPasswordBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.interfaces.IBindLogin;
import com.evnovo.usercenter.ui.interfaces.IRegister;
import com.evnovo.usercenter.ui.model.LoginViewModel;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.UserInfo;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, LoginViewModel> implements IBindLogin, IRegister {
    /**
     * Whether the password field currently shows plain text. Each tap on the eye icon replaces it
     * with the state returned by LoginUtils.pwdHideShow.
     */
    private boolean isShowPwd = false;
    /**
     * Set only in initParam from the "MOBILE" extra, and null if that extra is absent. It is used
     * for the label, every SMS request and the reset call.
     */
    private String mobile;
    private LoginUtils loginUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the first code without the user tapping send. It uses mobile, so mobile must
        // already be set by the time this runs.
        viewModel.sendSmsCode(mobile);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer first, so no tick touches the binding after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 60秒之后可点击后续
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvBtnSend.setText(getResources().getString(R.string.login_resent_sms) + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Undoes the disable applied in iSendSms, so a new code can be requested.
            binding.tvBtnSend.setEnabled(true);
            binding.tvBtnSend.setText(R.string.login_resent_sms);
        }
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initVariableId() {
        return BR.LoginViewModel;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("MOBILE");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this page twice: once as the activity reference and once as the callback
        // target, whose interfaces receive the send and login results.
        viewModel.setActivityWeakReference(this);
        viewModel.setWeakReference(this);
        binding.inputTelephone.setText(getResources().getString(R.string.you_cellPhone_is) + mobile);
        // Only digits can be typed into the SMS code field.
        binding.edSmsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.ivBack.setOnClickListener(view -> finish());
        binding.ivSeePwd.setOnClickListener(view -> {

            isShowPwd = getLoginUtils().pwdHideShow(isShowPwd, binding.tvPassword, binding.ivSeePwd);
        });
        //重置
        binding.tvBtnFinish.setOnClickListener(view -> forgetPassword());
        binding.tvBtnSend.setOnClickListener(view -> {
            viewModel.sendSmsCode(mobile);
        });
    }

    @Override
    public void increaseLoginCount() {

    }


    @Override
    public void iSendSms() {
        // The countdown starts only after a send is confirmed, not on the tap itself. A failed
        // request therefore leaves the button usable.
        ToastUtils.showToast(this, getString(R.string.toast_3));
        binding.tvBtnSend.setEnabled(false);
        countDownTimer.start();
    }


    @Override
    public void iLogin(boolean bindFlag, UserReq userReq) {

    }

    public void loginEndFinish() {
        // LoginActivity subscribes to LoginEnd, so posting it lets that screen close its own flow
        // as well.
        EventBus.getDefault().post(new LoginEnd());
        finish();
    }

    @Override
    public void iThirdBindMobile(UserReq t) {

    }


    @Override
    public void showError(int code, String errMsg) {
        ToastUtils.showToast(this, errMsg);
    }

    @Override
    public void showErrorById(int id) {
        ToastUtils.showToast(this, id);

    }

    @Override
    public void loginEnd() {
        EventBus.getDefault().post(new LoginEnd());
        finish();
    }

    @Override
    public void saveAccount(UserInfo userInfoT) {
        // If saving the account throws, only an error toast is shown and the page stays open.
        try {
            AccountManger.getInstance().saveAccount(userInfoT);
            loginEndFinish();
        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.data_save_error);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: the code is
     * not empty, the password is not empty, the password has at least 6 characters, and the
     * password passes Utils.pwdValidate. For example, "12345" is rejected for length before the
     * pattern check runs. Both inputs are trimmed first.
     */
    private void forgetPassword() {
        String code = binding.edSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, R.string.sms_is_null);
            return;
        }
        String pwd = binding.tvPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(this, R.string.password_is_null);
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showToast(this, R.string.password_to_short);
            return;
        }
        if (!Utils.pwdValidate(pwd)){
            ToastUtils.showToast(this, getString(R.string.pwd_matches));
            return;
        }
        viewModel.forgetPassword(mobile, code, pwd);
    }

    /**
     * Creates the helper on first use and reuses it afterwards.
     */
    private LoginUtils getLoginUtils() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }
}
