/*
 * Hosts the whole login flow as one container of fragments. initView places a LoginFragment in
 * content_panel. Fragments then move the flow forward through the public open methods and
 * bindMobile, each of which builds a new fragment and hands it to changeFragment. changeFragment
 * copies the UserReq fields into the fragment's arguments and slides it in on the back stack. When
 * a LoginEnd event arrives, the activity backs out one step. Touches on the panel hide the soft
 * keyboard.
 */
package com.evnovo.usercenter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.databinding.ActivityLoginBinding;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.ui.fragment.LoginBindFragment;
import com.evnovo.usercenter.ui.fragment.LoginFragment;
import com.evnovo.usercenter.ui.fragment.RegisterFragment;
import com.evnovo.usercenter.ui.fragment.ResetPwdFragment;
import com.evnovo.usercenter.ui.fragment.SettingPwdFragment;
import com.google.gson.Gson;

import evnevia.core.base.BaseFragment;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.LoginEnd;
import evnevia.core.utils.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, BaseViewModel> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 0;
    }


    /**
     * Runs on the main thread. Priority 5 means EventBus delivers LoginEnd here before any
     * lower-priority subscribers in the same thread mode.
     */
    @Subscribe(priority = 5,threadMode = ThreadMode.MAIN )
    public void loginEnd(LoginEnd loginEnd) {
        Gson gson = new Gson();
        String userInfoGson = gson.toJson(TokitUserManager.getInstance().getUserInfo());
        // If fragments are on the back stack, the top one is popped. Otherwise the activity
        // closes.
        onBackPressed();
    }

    @Override
    public void initView() {
        super.initView();

        LoginFragment loginFragment = new LoginFragment();
        // The first fragment is tagged with its simple class name but kept off the back stack, so
        // Back on it closes the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_panel, loginFragment, loginFragment.getClass().getSimpleName()).commit();
        // Any touch on the panel that is not on an EditText hides the keyboard.
        binding.contentPanel.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏键盘
                if (!(v instanceof EditText)) {
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                }
                // Returning false leaves the touch unconsumed, so normal handling of the touch
                // still happens.
                return false;
            }
        });
    }

    /**
     * 打开重置密码界面
     */
    public void openResetPwd(BaseFragment currentFragment, UserReq userReq) {
        ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
        changeFragment(resetPwdFragment, resetPwdFragment.getClass().getSimpleName(), currentFragment, userReq);
    }

    /**
     * 打开注册界面
     */
    public void openRegister(BaseFragment currentFragment, UserReq userReq) {
        RegisterFragment registerFragment = new RegisterFragment();
        changeFragment(registerFragment, registerFragment.getClass().getSimpleName(), currentFragment, userReq);
    }

    /**
     * 打开验证登录界面
     */
    public void openCheckLogin(BaseFragment currentFragment, UserReq userReq) {
        // A fresh LoginFragment is stacked on top. The initial LoginFragment stays underneath,
        // hidden.
        LoginFragment loginFragment = new LoginFragment();
        changeFragment(loginFragment, loginFragment.getClass().getSimpleName(), currentFragment, userReq);
    }

    /**
     * 打开第三方手机号绑定界面
     */
    public void openLoginBind(BaseFragment currentFragment, UserReq userReq) {
        LoginBindFragment loginBindFragment = new LoginBindFragment();
        changeFragment(loginBindFragment, loginBindFragment.getClass().getSimpleName(), currentFragment, userReq);
    }
    /**
     * 打开设置密码界面
     */
    public void openSettingPwd(BaseFragment currentFragment, UserReq userReq) {
        SettingPwdFragment settingPwdFragment = new SettingPwdFragment();
        changeFragment(settingPwdFragment, settingPwdFragment.getClass().getSimpleName(), currentFragment, userReq);
    }

    /**
     * Does the same as openLoginBind: it stacks a new LoginBindFragment.
     */
    public void bindMobile(BaseFragment currentFragment, UserReq userReq) {
        LoginBindFragment loginBindFragment = new LoginBindFragment();
        changeFragment(loginBindFragment, loginBindFragment.getClass().getSimpleName(), currentFragment, userReq);
    }

    /**
     * 改变fragment
     */
    private void changeFragment(BaseFragment baseFragment, String tag, BaseFragment currentFragment, UserReq userReq) {
        KeyboardUtils.hideSoftInput(this);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", userReq.getMobile());
        bundle.putString("thirdType", userReq.getThirdType());
        bundle.putString("thirdNickName", userReq.getThirdNickName());
        bundle.putString("thirdAccount", userReq.getThirdAccount());
        bundle.putString("thirdAccountId", userReq.getThirdAccountId());
        bundle.putString("refreshToken",userReq.getRefreshToken());
        baseFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first two animations play when the fragment is pushed. The last two play in reverse
        // when Back pops it.
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        // The tag names both the fragment and the back stack entry. Back reverses the whole
        // transaction, which restores and shows the previous fragment.
        transaction.replace(R.id.content_panel, baseFragment, tag).hide(currentFragment).addToBackStack(tag).commit();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
