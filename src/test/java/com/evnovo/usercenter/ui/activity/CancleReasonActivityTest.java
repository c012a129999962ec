/*
 * Runs the last step of cancelling the account for user 13800000002: a reason must be picked
 * before the finish button sends the deletion. Success is shown five ways: the screen closes, the
 * toast appears, the local account is cleared, the main screen is started next, and the server
 * refuses a login for that number.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.manger.accont.AccountManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Cancelling the account, its last step: a reason, then the account is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CancleReasonActivityTest {

    private CancleReasonActivity activity;

    @Before
    public void setUp() {
        TestSupport.signedIn("13800000002", "654321");
        activity = Robolectric.buildActivity(CancleReasonActivity.class).setup().get();
    }

    @Test
    public void accountIsDeletedWithItsReason() {
        // Choosing "other" and then filling the free-text field makes a reason, and only after
        // both is the finish button pressed.
        activity.findViewById(R.id.tv_other).performClick();
        ((TextView) activity.findViewById(R.id.ed_other_str)).setText("换了别的应用");
        activity.findViewById(R.id.tv_btn_finish).performClick();

        TestSupport.until("the cancellation", activity::isFinishing);
        assertEquals("注销成功", TestSupport.lastToast());
        assertFalse(AccountManger.getInstance().isLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evnovo.evnevia.ui.MainActivity", next.getComponent().getClassName());
        // The server refuses the old credentials with its unregistered-number code, so the account
        // is gone there and not only on the device.
        assertEquals("100003 该手机号未注册", TestSupport.passwordLoginRefusal("13800000002", "654321"));
    }

    @Test
    public void aReasonMustBeChosenFirst() {
        // The toast is read straight after the click, with no waiting, so it must be raised by the
        // click itself.
        activity.findViewById(R.id.tv_btn_finish).performClick();

        assertEquals("请先选择注销原因", TestSupport.lastToast());
        assertFalse(activity.isFinishing());
        // The server still has the user's mobile, so nothing was deleted.
        assertEquals("13800000002", TestSupport.userOnServer().getMobile());
    }
}
