/*
 * Collects a new password for a mobile number, optionally tied to a third-party account, and
 * submits it through the view model. Arguments read in initParam feed the request built by the
 * finish button's handler. A text watcher enables or disables that button, and the eye icon
 * toggles password visibility through LoginUtils. When setPwdSuccess is called, a LoginEnd event
 * is posted and the host activity closes.
 */
package com.evnovo.usercenter.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.databinding.FragmentSetPwdNewBinding;
import com.evnovo.usercenter.ui.interfaces.ISetPassword;
import com.evnovo.usercenter.ui.model.SettingPwdViewModel;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseFragment;
import evnevia.core.bean.LoginEnd;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class SettingPwdFragment extends BaseFragment<FragmentSetPwdNewBinding, SettingPwdViewModel> implements ISetPassword {

    private boolean isShowPwd = false;//true密码显示false密码隐藏
    private LoginUtils loginUtils = null;


    public static final String TAG = "SettingPwdFragment";

    /**
     * Set only while the eye icon toggles visibility, so a text change fired during that toggle
     * does not raise the 20-character toast.
     */
    private boolean isClickShow = false;
    private final int inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;

    /**
     * Third-party account details come from the fragment arguments; each stays null when the
     * caller omitted its key.
     */
    private String thirdAccount;
    private String thirdNickName;
    private String thirdType;
    private String mobile;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.fragment_set_pwd_new;
    }

    @Override
    public int initVariableId() {
        return BR.SettingPwdViewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getArguments() must be non-null here; each missing key leaves its field null.
        mobile = getArguments().getString("mobile");
        thirdAccount = getArguments().getString("thirdAccount");
        thirdNickName = getArguments().getString("thirdNickName");
        thirdType = getArguments().getString("thirdType");
        thirdAccountId = getArguments().getString("thirdAccountId");
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the view model a reference to this fragment, which implements ISetPassword.
        viewModel.setWeakReference(this);
        binding.tvDesc.setText(getString(R.string.login_your_mobile,mobile));
        // Finish starts disabled; the watcher below enables it once the field holds at least six
        // characters.
        binding.tvBtnFinish.setEnabled(false);
        binding.ivSeePwd.setOnClickListener(v -> {
            isClickShow = true;

            // pwdHideShow returns the new visibility state, which is stored for the next tap.
            isShowPwd = getLoginUtils().pwdHideShow(isShowPwd, binding.edPwd, binding.ivSeePwd);
            isClickShow = false;

        });
        binding.edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns each time the length lands on exactly 20, for example on typing the 20th
                // character, but not while the eye icon is toggling visibility.
                if (s.length() == 20 && !isClickShow) {
                    isClickShow = false;
                    ToastUtils.showToast(BaseApplication.getAppContext(), "密码最多支持20个字母或数字");
                }

                // Six or more characters enable finish: a length of 5 keeps it disabled, and a
                // length of 6 enables it.
                if (s.length() > 5) {
                    binding.tvBtnFinish.setEnabled(true);
                } else {
                    binding.tvBtnFinish.setEnabled(false);
                }
            }
        });
        binding.tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册参数
                if (!Utils.pwdValidate(binding.edPwd.getText().toString().trim().replace(" ", ""))) {
                    // Reached when the cleaned text fails pwdValidate; the text is trimmed and
                    // every space is removed first, so " ab c " is checked as "abc".
                    ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.pwd_matches));

                } else {
                    // A null third-party account, nickname or id becomes an empty string, while
                    // mobile and thirdType are sent as received, null included.
                    UserReq req = new UserReq();
                    req.setMobile(mobile);
                    req.setThirdAccount(thirdAccount != null ? thirdAccount : "");
                    req.setThirdNickName(thirdNickName != null ? thirdNickName : "");
                    req.setThirdType(thirdType);
                    req.setThirdAccountId(thirdAccountId != null ? thirdAccountId : "");
                    // The password is sent only as the Utils.md5Encrypt digest of the same cleaned
                    // text that passed validation.
                    req.setPassword(Utils.md5Encrypt(binding.edPwd.getText().toString().trim().replace(" ", "")));
                    viewModel.setPassword(req);
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                requireActivity().finish();
            }
        });
    }

    /**
     * Creates the LoginUtils helper on first use and reuses it after that.
     */
    private LoginUtils getLoginUtils(){
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    /**
     * Read from the "thirdAccountId" argument along with the other third-party fields.
     */
    private String thirdAccountId;

    @Override
    public void setPwdSuccess() {
        // LoginEnd is posted before the finish, and the finish is skipped when the fragment is no
        // longer attached.
        EventBus.getDefault().post(new LoginEnd());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
