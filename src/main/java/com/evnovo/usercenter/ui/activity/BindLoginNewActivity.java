/*
 * Hosts the flow that links a third-party login to a mobile account. It reads the mobile number,
 * the third-party fields and the refresh token from the launching intent and passes them as
 * arguments to a LoginBindFragment placed in content_panel. A fragment can then call
 * openSettingPwd to slide in a SettingPwdFragment that carries the same keys, taken from a
 * UserReq. A back press and a LoginEnd event both finish the whole activity instead of popping
 * fragments.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.databinding.ActivityLoginNewBinding;
import com.evnovo.usercenter.ui.fragment.LoginBindFragment;
import com.evnovo.usercenter.ui.fragment.SettingPwdFragment;
import com.evnovo.usercenter.ui.model.LoginBindViewModel;

import evnevia.core.base.BaseFragment;
import evnevia.core.bean.LoginEnd;
import evnevia.core.utils.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindLoginNewActivity extends BaseActivity<ActivityLoginNewBinding, LoginBindViewModel> {

    private static final String TAG = "BindLoginNewActivity";

    private String mobile;
    private String thirdAccount;
    private String thirdNickName;
    private String thirdType;
    private String thirdAccountId;
    private String refreshToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_login_new;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        Log.i(TAG, "onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            // The thirdType extra lands in thirdAccount and the thirdAccount extra lands in
            // thirdType. initView swaps them back, so each value reaches the fragment under the
            // key it arrived with.
            thirdAccount = intent.getStringExtra("thirdType");
            thirdNickName = intent.getStringExtra("thirdNickName");
            thirdType = intent.getStringExtra("thirdAccount");
            thirdAccountId = intent.getStringExtra("thirdAccountId");
            refreshToken = intent.getStringExtra("refreshToken");
        }
    }

    @Override
    public void initView() {
        super.initView();
        LoginBindFragment fragment = new LoginBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("thirdType", thirdAccount);
        bundle.putString("thirdNickName", thirdNickName);
        bundle.putString("thirdAccount", thirdType);
        bundle.putString("thirdAccountId", thirdAccountId);
        bundle.putString("refreshToken", refreshToken);

        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_panel,
                        fragment, "LoginBindFragment")
                .addToBackStack("LoginBindFragment").commit();

    }

    @Override
    public void onBackPressed() {
        // Finishes outright, so the back key never pops the fragment back stack built by
        // addToBackStack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread. With priority 5 it is delivered before lower-priority LoginEnd
     * subscribers on the same thread mode.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void loginEnd(LoginEnd loginEnd) {
        //收到登录结束，结束当前面登录
        onBackPressed();
    }

    public void openSettingPwd(BaseFragment lastFragment, UserReq userReq) {
        SettingPwdFragment fragment = new SettingPwdFragment();
        changeFragment(fragment, "SettingPwdFragment", lastFragment, userReq);
    }

    private void changeFragment(BaseFragment fragment, String fgtName, BaseFragment lastFragment, UserReq userReq) {
        // Hides the soft keyboard first so it does not stay over the incoming fragment.
        KeyboardUtils.hideSoftInput(this);

        Bundle bundle = new Bundle();
        bundle.putString("mobile", userReq.getMobile());
        bundle.putString("thirdType", userReq.getThirdType());
        bundle.putString("thirdNickName", userReq.getThirdNickName());
        bundle.putString("thirdAccount", userReq.getThirdAccount());
        bundle.putString("thirdAccountId", userReq.getThirdAccountId());
        bundle.putString("refreshToken", userReq.getRefreshToken());

        fragment.setArguments(bundle);

        // The four animations are enter, exit, pop-enter and pop-exit. Replace swaps content_panel
        // and hide also hides lastFragment. The back stack entry named fgtName lets a pop restore
        // the prior state with the reverse slide.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(R.id.content_panel, fragment, fgtName)
                .hide(lastFragment)
                .addToBackStack(fgtName)
                .commit();
    }
}
