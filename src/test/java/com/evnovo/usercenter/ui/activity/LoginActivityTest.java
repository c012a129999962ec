/*
 * Drives the login screen against the backend replacement, signed out at the start of each test. A
 * flow goes: type the mobile, tick the terms box (iv_check), optionally switch to password entry
 * with tv_login_change, type the code or password, press finish, then wait for the screen to
 * finish or for a toast. The SMS code is read back from BackendServer, and a new number passes
 * through SettingPwdFragment before the login ends. One test replaces RxJava's error handler, and
 * tearDown restores it.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.manger.accont.AccountManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.BackendServer;

/**
 * Login: SMS code or password, a new number sets its password first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept so a test can destroy the screen while the login request is still in flight.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.signedOut();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        // The fields sit in a fragment tagged "LoginFragment", so the test waits until ed_mobile
        // can be found before typing.
        TestSupport.until("the login form", () -> activity.findViewById(R.id.ed_mobile) != null);
    }

    @After
    public void tearDown() {
        // Undoes the error handler set in leavingBeforeTheAnswerStillLogsIn, so later tests get
        // RxJava's default handling.
        RxJavaPlugins.reset();
    }

    private void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Requests an SMS code and returns once the backend holds a code for the number and the button
     * shows its countdown text. The button label is checked first to make sure it is in its send
     * state.
     */
    private void sendSmsCode(String mobile) {
        type(activity.getWindow().getDecorView(), R.id.ed_mobile, mobile);
        activity.findViewById(R.id.iv_check).performClick();
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.tv_btn_send)).getText().toString());
        activity.findViewById(R.id.tv_btn_send).performClick();
        TestSupport.until("the SMS code", () -> BackendServer.smsCode(mobile) != null);
        TestSupport.until("the countdown", () -> ((TextView) activity.findViewById(R.id.tv_btn_send)).getText().toString().startsWith("重新发送"));
    }

    @Test
    public void newNumberLogsInWithSmsCodeThenSetsItsPassword() {
        String mobile = "13900000123";
        sendSmsCode(mobile);
        type(activity.getWindow().getDecorView(), R.id.ed_value, BackendServer.smsCode(mobile));
        activity.findViewById(R.id.tv_btn_finish).performClick();

        // A number with no account is sent to the password step, the fragment tagged
        // SettingPwdFragment, before the login ends.
        TestSupport.until("the password step", () -> activity.getSupportFragmentManager().findFragmentByTag("SettingPwdFragment") != null);
        Fragment setPassword = activity.getSupportFragmentManager().findFragmentByTag("SettingPwdFragment");
        type(setPassword.requireView(), R.id.ed_pwd, "abc12345");
        setPassword.requireView().findViewById(R.id.tv_btn_finish).performClick();

        // The login has ended when the activity finishes, and only then is the saved account
        // checked.
        TestSupport.until("the login to end", activity::isFinishing);
        assertTrue(AccountManger.getInstance().isLogin());
        assertEquals(mobile, AccountManger.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void knownNumberLogsInWithItsPassword() {
        type(activity.getWindow().getDecorView(), R.id.ed_mobile, "13800000001");
        activity.findViewById(R.id.iv_check).performClick();
        // tv_login_change switches from code entry to password entry, so ed_value then takes the
        // password.
        activity.findViewById(R.id.tv_login_change).performClick();
        type(activity.getWindow().getDecorView(), R.id.ed_value, "123456");
        activity.findViewById(R.id.tv_btn_finish).performClick();

        TestSupport.until("the login to end", activity::isFinishing);
        assertEquals("小厨娘", AccountManger.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void leavingBeforeTheAnswerStillLogsIn() {
        StringBuilder crashes = new StringBuilder();
        // RxJava hands this handler any error it cannot deliver, such as one for a subscriber
        // already disposed. Collecting them lets the test require that none occurred after the
        // screen was gone.
        RxJavaPlugins.setErrorHandler(crashes::append);
        type(activity.getWindow().getDecorView(), R.id.ed_mobile, "13800000001");
        activity.findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.tv_login_change).performClick();
        type(activity.getWindow().getDecorView(), R.id.ed_value, "123456");
        activity.findViewById(R.id.tv_btn_finish).performClick();
        // The screen is destroyed right after the request goes out; the account must still be
        // saved.
        controller.pause().stop().destroy();

        TestSupport.until("the login", AccountManger.getInstance()::isLogin);
        assertEquals("小厨娘", AccountManger.getInstance().getUserInfo().getNickName());
        assertEquals("", crashes.toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        type(activity.getWindow().getDecorView(), R.id.ed_mobile, "13800000001");
        activity.findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.tv_login_change).performClick();
        type(activity.getWindow().getDecorView(), R.id.ed_value, "654321");
        activity.findViewById(R.id.tv_btn_finish).performClick();

        // A late toast of an earlier test may show first: wait for this refusal's own text.
        TestSupport.until("the refusal", () -> "输入的密码不正确".equals(TestSupport.lastToast()));
        assertFalse(AccountManger.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String mobile = "13800000001";
        sendSmsCode(mobile);
        String code = BackendServer.smsCode(mobile);
        // Types any code but the real one: 000000, or 111111 when the real code is 000000.
        type(activity.getWindow().getDecorView(), R.id.ed_value, code.equals("000000") ? "111111" : "000000");
        // Clearing the toasts means the awaited toast must be this refusal, not one left over from
        // sending the code.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_btn_finish).performClick();

        TestSupport.until("the refusal", () -> TestSupport.lastToast() != null);
        assertFalse(AccountManger.getInstance().isLogin());
        // The refusal keeps the user on the login fragment and never reaches the password step.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettingPwdFragment") == null);
    }

    @Test
    public void noRequestBeforeTheTermsAreAgreed() {
        type(activity.getWindow().getDecorView(), R.id.ed_mobile, "13800000001");
        activity.findViewById(R.id.tv_login_change).performClick();
        type(activity.getWindow().getDecorView(), R.id.ed_value, "123456");
        activity.findViewById(R.id.tv_btn_finish).performClick();

        // Read with no waiting: the missing terms tick raises this toast on the click itself.
        assertEquals("请同意服务条款", TestSupport.lastToast());
        assertFalse(AccountManger.getInstance().isLogin());
    }

    @Test
    public void cancelledThirdPartyLoginSignsNoOneIn() {
        // A QQ tap starts a third-party login; the test expects it to end in the
        // authorisation-failed toast, with no one signed in and the screen still open.
        activity.findViewById(R.id.ll_btn_qq).performClick();

        TestSupport.until("the refusal", () -> TestSupport.lastToast() != null);
        assertEquals("授权失败", TestSupport.lastToast());
        assertFalse(AccountManger.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }
}
