/*
 * Runs the main login screen, which accepts either an SMS code or a password for a mobile number,
 * requires a terms checkbox, and offers third-party login buttons. Tapping the mode switch toggles
 * loginType and lets selectLogin reconfigure the input field. login() refuses to proceed until the
 * box is checked, then calls loginPwd or loginSms depending on the mode. The view model answers
 * through IRegister callbacks: iSendSms starts the resend countdown, iLogin hands success to
 * LoginActivity or ends the flow, iThirdBindMobile sends a third-party user on to bind a mobile,
 * and increaseLoginCount counts wrong passwords. The checkbox state is saved and restored across
 * recreation.
 */
package com.evnovo.usercenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.databinding.FragmentLoginBinding;
import com.evnovo.usercenter.ui.activity.ForgetPasswordActivity;
import com.evnovo.usercenter.ui.activity.LoginActivity;
import com.evnovo.usercenter.ui.interfaces.IRegister;
import com.evnovo.usercenter.ui.model.LoginViewModel;
import com.evnovo.usercenter.utils.Constants;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseFragment;
import evnevia.core.bean.LoginEnd;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment<FragmentLoginBinding, LoginViewModel> implements IRegister, View.OnClickListener {
    public final String TAG = "LoginFragment";
    /**
     * Mode constants; loginType starts at SELECT_SMS and only ever holds one of these two values.
     */
    private final int SELECT_PWD = 1;
    private final int SELECT_SMS = 2;
    /**
     * Text input with the password variation, so typed characters are masked while in password
     * mode.
     */
    private final int inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
    private int loginType = SELECT_SMS;
    private boolean isShowPwd = false;
    private LoginUtils loginUtils;

    /**
     * Incremented only by increaseLoginCount and never reset here.
     */
    int passwordLoginCount = 0;//密码登录次数

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login;
    }

    @Override
    public int initVariableId() {
        return BR.LoginViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The field initializer for isCheck runs when the fragment is constructed, before
            // onCreate, so this restored value is not overwritten afterwards.
            isCheck = savedInstanceState.getBoolean(KEY_IS_CHECK);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_CHECK, isCheck);
    }

    private boolean isCheck = false;
    private String KEY_IS_CHECK = "isCheck";

    @Override
    public void initView() {
        super.initView();
        viewModel.setActivityWeakReference(getActivity());
        viewModel.setWeakReference(LoginFragment.this);
        // LoginUtils supplies the watcher that reacts to edits in the mobile field and is handed
        // the finish, send, value and clear views.
        binding.edMobile.addTextChangedListener(getLoginUtils().getTextWatch(Constants.ET_MOBILE, binding.tvBtnFinish,
                binding.tvBtnSend, binding.edValue, binding.edMobile, binding.ivMobileCancle));

        if (!isCheck) {
            binding.ivCheck.setImageResource(R.drawable.signin_off);
        }
        binding.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck) {
                    binding.ivCheck.setImageResource(R.drawable.signin_on);
                    isCheck = true;
                } else {
                    binding.ivCheck.setImageResource(R.drawable.signin_off);
                    isCheck = false;
                }
            }
        });

        // 登录切换为密码和验证码
        binding.tvLoginChange.setOnClickListener(view -> {
            // Flips between the two modes; for example, SELECT_SMS becomes SELECT_PWD, and a
            // second tap switches back.
            loginType = loginType == SELECT_PWD ? SELECT_SMS : SELECT_PWD;
            selectLogin(loginType);
        });
        binding.tvBtnFinish.setOnClickListener(view -> {
            // The keyboard is hidden before the request so it does not cover any feedback.
            Utils.hideSoftInput(getActivity());
            login();
        });
        //清空手机号
        binding.ivMobileCancle.setOnClickListener(view -> {
            binding.edMobile.setText("");
        });
        binding.ivSeePwd.setOnClickListener(view -> {
            // Toggling password visibility is refused until the mobile field holds a valid number.
            // pwdHideShow returns the new visibility state, which is stored for the next tap.
            if (!Utils.isMobile(binding.edMobile.getText().toString().trim())) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.toast_6));
                return;
            }
            isShowPwd = getLoginUtils().pwdHideShow(isShowPwd, binding.edValue, binding.ivSeePwd);
        });
        binding.tvBtnSend.setOnClickListener(view ->
                viewModel.sendSmsCode(getLoginUtils().getMobile(binding.edMobile)));
        binding.icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.forgetPassword.setOnClickListener(view -> {
            String tMobile = getLoginUtils().getMobile(binding.edMobile);
            // Forgot-password needs a non-empty, valid mobile, which is passed to
            // ForgetPasswordActivity as the MOBILE extra.
            if (TextUtils.isEmpty(tMobile)) {
                ToastUtils.showToast(requireActivity(), R.string.login_hint_1);
                return;
            }
            if (!Utils.isMobile(tMobile)) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.mobile_check));
                return;
            }
            Intent intent = new Intent(requireActivity(), ForgetPasswordActivity.class);
            intent.putExtra("MOBILE", tMobile);
            startActivity(intent);
        });
        getLoginUtils().initTextViewLink(getActivity(), binding.tvLink, R.string.login_bind_phone_remind_two);
        binding.edMobile.requestFocus();
    }

    private void selectLogin(int loginType) {
        EditText ed_value = binding.edValue;
        TextView tv_btn_send = binding.tvBtnSend;
        TextView tvLoginType = binding.tvLoginType;
        TextView tvLoginChange = binding.tvLoginChange;
        ImageView ivSeePwd = binding.ivSeePwd;
        if (loginType == SELECT_PWD) {
            ed_value.setHint(getString(R.string.login_hint_pwd));
            // setFilters replaces all earlier filters, so the length limit is 16 in password mode
            // and 6 in SMS mode. Clearing the text keeps a value typed in the previous mode from
            // carrying over.
            ed_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            ed_value.setInputType(inputType);
            ed_value.setText("");
            tv_btn_send.setVisibility(View.GONE);
            ivSeePwd.setVisibility(View.VISIBLE);
            tvLoginType.setText(getResources().getString(R.string.login_password));
            tvLoginChange.setText(getResources().getString(R.string.login_sms));
            binding.forgetPassword.setVisibility(View.VISIBLE);
        } else if (loginType == SELECT_SMS) {
            ed_value.setHint(getString(R.string.login_hint_2));
            ed_value.setInputType(InputType.TYPE_CLASS_NUMBER);
            ed_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            ed_value.setText("");
            tv_btn_send.setVisibility(View.VISIBLE);
            ivSeePwd.setVisibility(View.GONE);
            tvLoginType.setText(getResources().getString(R.string.login_sms));
            tvLoginChange.setText(getResources().getString(R.string.login_password));
            // INVISIBLE keeps the link's space in the layout, while the send button uses GONE and
            // gives up its space.
            binding.forgetPassword.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same countdown as the send button's: 60000 ms in 1000 ms ticks, showing the resend label
     * plus the remaining seconds, for example "30s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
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
    public void loginEnd() {

    }

    @Override
    public void iSendSms() {
        // Skipped when the fragment is detached, so no toast is shown and the timer is not
        // started.
        if (getActivity() != null) {
            ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.toast_3));
            binding.tvBtnSend.setEnabled(false);
            countDownTimer.start();
        }
    }

    @Override
    public void iLogin(boolean successful, UserReq userReq) {
        // A successful login is handed to the host only when it is a LoginActivity; failure
        // broadcasts LoginEnd and closes the host.
        if (successful) {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).openSettingPwd(this, userReq);
            }
        } else {
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new LoginEnd());
            getActivity().finish();
        }
    }

    @Override
    public void iThirdBindMobile(UserReq userReq) {
        // A third-party login that still needs a phone number is forwarded to
        // LoginActivity.bindMobile together with its request data.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).bindMobile(this, userReq);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(BaseApplication.getAppContext(), errorMsg);
    }

    @Override
    public void showErrorById(int msgId) {

    }

    @Override
    public void increaseLoginCount() {
        // The counter and the toast run on the UI thread. Failures 1 through 4 show
        // password_error, and the fifth shows change_login_type. Because the check is ==, failures
        // from the sixth onward show password_error again.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                passwordLoginCount++;
                if (passwordLoginCount == 5) {
                    ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.change_login_type));
                } else {
                    ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.password_error));
                }
            }
        });
    }

    private void login() {
        // Neither login request is sent until the terms box has been checked.
        if (!isCheck) {
            ToastUtils.showToast(getContext(), "请同意服务条款");
            return;
        }
        if (loginType == SELECT_PWD) { //密码登录
            viewModel.loginPwd(getLoginUtils().getMobile(binding.edMobile), binding.edValue.getText().toString());
        } else if (loginType == SELECT_SMS) { //验证码登录
            viewModel.loginSms(getLoginUtils().getMobile(binding.edMobile), binding.edValue.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the WeChat, QQ or Xiaomi login in the view model.
        if (v.getId() == R.id.ll_btn_wx) {
            viewModel.loginWeChat();
        } else if (v.getId() == R.id.ll_btn_qq) {
            viewModel.loginQQ();
        } else if (v.getId() == R.id.ll_btn_xiaomi) {
            viewModel.loginXiaoMi();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view model's data, then stops the countdown so no tick touches the binding
        // after destroy.
        if (viewModel != null) {
            viewModel.clearData();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private LoginUtils getLoginUtils() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the whole host activity, and true is returned.
        getActivity().finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
