/*
 * Runs a one-tap phone-number login through a UMVerifyHelper authorization page, with a password
 * login screen and third-party logins as fallbacks. onCreate builds the helper and its token
 * listener in sdkInit, wraps the helper in an AuthPageConfig, then oneKeyLogin configures the page
 * and asks for a token. A token from onTokenSuccess goes to login, which sends it to the backend
 * through LoginNetWorkManager. The third-party methods close the page, collect a profile through
 * TokitUserManager and pass a UserReq to checkThirdLogin. Successful logins reach
 * finishCurrentPage directly, through the LoginEnd EventBus event, or through a request-1002
 * result of 1.
 */
package com.evnovo.usercenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.config.AuthPageConfig;
import com.evnovo.usercenter.config.BaseUIConfig;
import com.evnovo.usercenter.config.Constant;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import evnevia.core.base.BaseActivity2;
import evnevia.core.base.BaseApplication;
import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.SubscribeUpdate;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OneKeyLoginActivity extends BaseActivity2 {

    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();

    private ProgressDialog mProgressDialog;

    private TextView mTvResult;

    static public void startIntent(Activity cxt) {
    }


    /**
     * The listener is shared by both getInstance calls, so SDK callbacks reach this activity
     * whichever helper instance is current; mUIConfig wraps the helper and is released once a
     * token or a failure arrives.
     */
    private UMTokenResultListener mTokenResultListener;
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private AuthPageConfig mUIConfig;

    private Constant.UI_TYPE mUIType;
    /**
     * Screen height captured in onCreate and handed to configAuthPage each time the auth page is
     * rebuilt.
     */
    private int windowHeight;
    /**
     * Terms-consent flag that gates every third-party login method; it starts false, so those
     * methods only show a toast until setIsCheck(true) is called.
     */
    private boolean isCheck = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        StatusBarUtil.setStatusBarTranslucent(this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              getWindow().setNavigationBarColor(getResources().getColor(R.color.window_bg));
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.activity_um_login);
        windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        mTvResult = (TextView) findViewById(R.id.tv_result);
        // Order matters: sdkInit must create the helper before BaseUIConfig.init receives it, and
        // oneKeyLogin calls configAuthPage on mUIConfig, which would still be null if the two
        // lines were swapped.
        sdkInit();
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper);
        oneKeyLogin();
        // Registration is paired with the unregister in onDestroy; it lets this activity receive
        // the LoginEnd event it posts itself after a phone login.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUIConfig.onResume();
        UMUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtils.onPause(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the authorization page so it does not outlive the activity.
        mPhoneNumberAuthHelper.quitLoginPage();
        EventBus.getDefault().unregister(this);
    }

    public void sdkInit() {
        // Token results arrive here asynchronously after getLoginToken; both callbacks clear the
        // loading indicators first.
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // Hiding the loading UI before parsing means even a payload that fails to parse
                // still clears it.
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);

                    if ("600001".equals(tokenRet.getCode())) {//调起授权页成功
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    // Only this code carries a usable token; 600001 is merely logged and leaves
                    // the page open for the user.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：" + s);
                        getResultWithToken(tokenRet.getToken());
                        mUIConfig.release();
                    }

                } catch (Exception e) {
                    // A parse failure is printed and swallowed, leaving the auth page and activity
                    // as they were.
                    e.printStackTrace();

                }
            }

            @Override
            public void onTokenFailed(final String s) {
                Log.e(TAG, "获取token失败：" + s);
                hideLoadingDialog();

                // Every failure closes the auth page first; code 700000 then just finishes, while
                // any other code opens LoginActivity for request 1002 and finishes this activity
                // right after starting it.
                mPhoneNumberAuthHelper.quitLoginPage();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {//点击返回键或用户点击切换为其他登录方式，则会返回此code，其他error按照错误码说明处理即可
                        finish();
                    } else {
                        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1002);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after either branch, and also when the payload could not be parsed.
                mUIConfig.release();
            }
        };
        //获取一键登录实例
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);

        String info = "YOUR_AUTH_SDK_INFO";

        //设置密钥sk，必设参数
        mPhoneNumberAuthHelper.setAuthSDKInfo(info);
    }

    private void oneKeyLogin() {
        //创建实例
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage(windowHeight,isCheck);
        getLoginToken(2000);
    }

    public void getLoginToken(int timeOut) {
        // Returns nothing; the outcome arrives through mTokenResultListener.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    /**
     * 获取本机的手机号码
     */
    private void getPhoneNumber() {
        // Without READ_PHONE_STATE granted it returns early, leaving phoneNumber at its previous
        // value, which is null until first set.
        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this /* context */, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        phoneNumber = mTelephonyMgr.getLine1Number();
    }

    //用户界面上点击登录后的回调返回
    public void getResultWithToken(String token) {
        login(token);
    }

    private String phoneNumber;

    /**
     * 获取到token后，登录后台接口
     *
     * @param mobileToken
     */
    private void login(String mobileToken) {
        // The backend request carries only the carrier token and the fixed device type "1".
        UserInfo userInfo = new UserInfo();
        userInfo.mobileToken = mobileToken;
        userInfo.deviceType = "1";
        LoginNetWorkManager.getInstance().oneLogin(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                // A null result opens LoginActivity, and a result with id 0 or an empty token goes
                // to the set-password screen; only the complete-account path below hides the
                // loading dialog and releases mUIConfig.
                if (userInfo == null) {
                    startLoginActivity();
                    return;
                }
                if (userInfo.getId() == 0 ||
                        TextUtils.isEmpty(userInfo.getToken())) {
                    toSetPasswordActivity(userInfo);
                    return;
                }
                Log.i(TAG, "one login succeed");

                hideLoadingDialog();
                mUIConfig.release();
                // The account is saved before LoginEnd is posted, and this activity's own loginEnd
                // subscriber then calls finishCurrentPage.
                TokitUserManager.getInstance().getTokitAccount().saveAccount(userInfo);
                EventBus.getDefault().post(new LoginEnd());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                Log.i(TAG, "one login onFailed");

                hideLoadingDialog();
                // Code 10064 opens the password login; code 30000 treats a non-empty message as
                // the mobile number for the set-password screen and does nothing if it is empty;
                // any other code shows the message, or the login_failure string when the message
                // is empty.
                if(10064 == errorCode) {
                    startLoginActivity();
                } else if (30000 == errorCode) {
                    if (!TextUtils.isEmpty(message)) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setMobile(message);
                        toSetPasswordActivity(userInfo);
                    }
                } else {
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.login_failure);
                    }
                    Toast.makeText(OneKeyLoginActivity.this, message, Toast.LENGTH_LONG).show();
                }

            }
        }, userInfo);
    }

    private void toSetPasswordActivity(UserInfo userInfo) {
        Intent intent = new Intent(OneKeyLoginActivity.this, SetPassWordActivity.class);
        // Only the mobile number is passed, under the key "MOBILE".
        intent.putExtra("MOBILE", userInfo.getMobile());
        startActivity(intent);
    }

    /**
     * Every caller passes null. The auth page is closed, and AccountManger.isNewTask is copied
     * into the event and then cleared, so only the first SubscribeUpdate after it was set reports
     * a new task.
     */
    private void finishCurrentPage(UserInfo userInfo) {
        mPhoneNumberAuthHelper.quitLoginPage();
        SubscribeUpdate subscribeUpdate = new SubscribeUpdate();
        if (AccountManger.isNewTask) {
            subscribeUpdate.isNewTask = true;
            AccountManger.isNewTask = false;
        }
        EventBus.getDefault().post(subscribeUpdate);
        finish();
    }

    /**
     * Each third-party method follows the same order: consent check, analytics event, client check
     * where present, closing the auth page, then a TokitUserManager login whose callback is tagged
     * with a type code, here 0.
     */
    public void qqLogin() {
        if (!isCheck){
            ToastUtils.showToast(OneKeyLoginActivity.this,"请同意服务条款");
            return;
        }
        UMUtils.onEvent("Login_QuickLogin_Click", "Type", "qq");

        if (!Utils.isQQClientAvailable(getContext())) {
            ToastUtils.showToast(this, R.string.not_install_qq);
            return;
        }
        mPhoneNumberAuthHelper.quitLoginPage();
        TokitUserManager.getInstance().loginQQ(this, getUserCallBack(0));
    }


    /**
     * Tagged with type 2; the client-installed check runs before the auth page is closed, so a
     * missing app leaves the page open.
     */
    public void weChatLogin() {
        if (!isCheck){
            ToastUtils.showToast(OneKeyLoginActivity.this,"请同意服务条款");
            return;
        }
        UMUtils.onEvent("Login_QuickLogin_Click", "Type", "weixin");

        if (!Utils.isWeixinAvilible(this)) {
            ToastUtils.showToast(this, R.string.not_install_weixin);
            return;
        }
        mPhoneNumberAuthHelper.quitLoginPage();
        TokitUserManager.getInstance().loginWeiXin(this, getUserCallBack(2));
    }


    /**
     * Tagged with type 1; there is no installed-client check, so the login starts directly after
     * consent.
     */
    public void microBlog() {
        if (!isCheck){
            ToastUtils.showToast(OneKeyLoginActivity.this,"请同意服务条款");
            return;
        }
        UMUtils.onEvent("Login_QuickLogin_Click", "Type", "weibo");
        mPhoneNumberAuthHelper.quitLoginPage();
        TokitUserManager.getInstance().loginWb(this, getUserCallBack(1));
    }


    /**
     * Tagged with type 3; unlike the others it logs no analytics event and checks for no client.
     */
    public void miLogin() {
        if (!isCheck){
            ToastUtils.showToast(OneKeyLoginActivity.this,"请同意服务条款");
            return;
        }
        mPhoneNumberAuthHelper.quitLoginPage();
        TokitUserManager.getInstance().loginXiaoMi(this, getUserCallBack(3));
    }

    /**
     * Maps each type to its profile keys: 0 uses nickName and openId, 2 uses nickName and unionId,
     * 1 uses id and name (name fills both nick names), and 3 uses userId as account and account id
     * plus refresh_token. Missing keys become empty strings through optString. The type is sent as
     * its decimal string, for example 2 becomes "2".
     */
    private TokitUserManager.UserCallback getUserCallBack(final int type) {
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserReq userReq = new UserReq();
                if (type == 0) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("openId"));
                } else if (type == 3) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccountId(jsonObject.optString("userId"));
                    userReq.setThirdAccount(jsonObject.optString("userId"));

                    userReq.setRefreshToken(jsonObject.optString("refresh_token"));
                } else if (type == 2) {

                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("unionId"));
                } else if (type == 1) {

                    userReq.setThirdAccount(jsonObject.optString("id"));
                    userReq.setNickName(jsonObject.optString("name"));
                    userReq.setThirdNickName(jsonObject.optString("name"));
                }
                userReq.setThirdType(String.valueOf(type));
                checkThirdLogin(userReq, type);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(BaseApplication.getAppContext(), "授权失败");
                // The auth page was closed before the third-party login began, so a failure
                // rebuilds it and requests a new token.
                oneKeyLogin();
            }
        };
    }

    /**
     * On success the account is stored through AccountManger, not through TokitUserManager as in
     * the phone login, and the page finishes at once. Code 30001 opens the phone-binding screen
     * with the collected profile, 30000 handles the message as a mobile number just as login does,
     * and other codes show the message.
     */
    public void checkThirdLogin(final UserReq userReq, final int type) {
        LoginNetWorkManager.getInstance().checkThirdBindRegister(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                finishCurrentPage(null);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (errorCode == 30001) {
                    toBindPhoneActivity(type,userReq);
                } else if (errorCode == 30000) {
                    if (!TextUtils.isEmpty(message)) {
                        userReq.setMobile(message);
                        UserInfo userInfo = new UserInfo();
                        userInfo.setMobile(message);
                        toSetPasswordActivity(userInfo);
                    }
                } else {
                    ToastUtils.showToast(BaseApplication.getAppContext(), message);
                }
            }
        });
    }

    private void toBindPhoneActivity(int type, UserReq userReq) {
        Intent intent = new Intent(this, BindLoginNewActivity.class);
        // The type code travels twice: as an int under "account" and as its string form under
        // "thirdType".
        intent.putExtra("account", type);
        intent.putExtra("mobile", userReq.getMobile());
        intent.putExtra("thirdType", userReq.getThirdType());
        intent.putExtra("thirdNickName", userReq.getThirdNickName());
        intent.putExtra("thirdAccount", userReq.getThirdAccount());
        intent.putExtra("thirdAccountId", userReq.getThirdAccountId());
        intent.putExtra("refreshToken", userReq.getRefreshToken());
        // Uses request 1002 so the outcome comes back through onActivityResult like the password
        // login.
        startActivityForResult(intent, 1002);
    }

    /**
     * Runs on the main thread, so finishCurrentPage can safely close UI from a post made on any
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 2)
    public void loginEnd(LoginEnd loginend) {
        finishCurrentPage(null);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult");
        // Every result is forwarded to TokitUserManager first so third-party SDK flows can
        // complete. For request 1002 a result of 1 shows the "result" extra and finishes, which
        // needs data to be non-null; any other result, including a cancel, restarts the one-tap
        // login.
        TokitUserManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1002 ){
            if(resultCode == 1){
                mTvResult.setText("登陆成功："+data.getStringExtra("result"));
                finishCurrentPage(null);
            }else{
                oneKeyLogin();
            }
        }
    }

    /**
     * 显示一个loading弹窗并附带弹窗文案。
     *
     * @param tipStr 弹窗文案。
     */
    public void showLoadingDialog(String tipStr) {
        // The dialog is created once on first use and reused, with only its message updated.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(tipStr);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * 隐藏之前显示的loading弹窗。
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Also hides the helper's own loading indicator; the null check covers calls made before
        // sdkInit has assigned the helper.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the normal dispatch path finishes through finishCurrentPage, so a
        // SubscribeUpdate is still posted.
        finishCurrentPage(null);
    }

    public void startLoginActivity() {
        // Logs the analytics event and opens the password login for request 1002.
        UMUtils.onEvent("One-clickLogin_OtherNumbers_Click");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * The only writer of isCheck in this class.
     */
    public void setIsCheck(boolean isCheck){
        this.isCheck = isCheck;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here finishes the activity directly, without closing the auth
        // page or posting a SubscribeUpdate as onBackPressed does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
