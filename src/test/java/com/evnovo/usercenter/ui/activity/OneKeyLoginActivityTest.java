/*
 * Drives OneKeyLoginActivity from a signed-out account along two paths. With no carrier token it
 * falls back to LoginActivity and finishes. A third-party login whose account lacks a phone is
 * routed to BindLoginNewActivity, where a phone number and SMS code complete the login. Each later
 * screen is built from the intent the previous one queued, so the steps must run in order. The
 * outcome is checked both in the local account and in the user record BackendServer holds.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.bean.ThirdUsers;
import stubs.server.BackendServer;

/**
 * The login entry: one-key login, and a third-party account that still needs a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {

    private OneKeyLoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.signedOut();
        // setup() runs create, start and resume, so the carrier-token attempt has already begun on
        // a signed-out account before each test body runs.
        activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
    }

    @Test
    public void withoutACarrierTokenTheLoginScreenOpens() {
        TestSupport.until("the fall-back", activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartyAccountWithoutAPhoneIsBoundToOne() {
        // Discards whatever activity setup has queued so far, so the later peek and get see the
        // intent produced by checkThirdLogin.
        shadowOf(activity).getNextStartedActivity();
        UserReq weibo = new UserReq();
        weibo.setThirdType("1");
        weibo.setThirdAccount("wb-7001");
        weibo.setThirdNickName("微博小厨");
        activity.checkThirdLogin(weibo, 1);
        TestSupport.until("the phone binding", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindLoginNewActivity.class.getName(), bind.getComponent().getClassName());

        // Building from the captured intent carries its extras into the bind screen; the phone
        // form is then found by its fragment tag, not by id.
        BindLoginNewActivity binding = Robolectric.buildActivity(BindLoginNewActivity.class, bind).setup().get();
        Fragment phone = binding.getSupportFragmentManager().findFragmentByTag("LoginBindFragment");
        ((TextView) phone.requireView().findViewById(R.id.ed_mobile)).setText("13800000001");
        phone.requireView().findViewById(R.id.tv_btn_send).performClick();
        // The code is read back from BackendServer for that number, so this wait ends only once
        // the send request has reached it.
        TestSupport.until("the SMS code", () -> BackendServer.smsCode("13800000001") != null);
        ((TextView) phone.requireView().findViewById(R.id.ed_value)).setText(BackendServer.smsCode("13800000001"));
        phone.requireView().findViewById(R.id.tv_btn_finish).performClick();

        TestSupport.until("the login", binding::isFinishing);
        assertEquals("13800000001", AccountManger.getInstance().getUserInfo().getMobile());
        // The |= over all third users makes the check pass if any single entry matches type,
        // account and nickname together, whatever the list order.
        boolean bound = false;
        for (ThirdUsers third : TestSupport.userOnServer().getThirdUsers()) {
            bound |= "1".equals(third.getType()) && "wb-7001".equals(third.getThirdAccount()) && "微博小厨".equals(third.getThirdNickName());
        }
        assertTrue(bound);
    }
}
