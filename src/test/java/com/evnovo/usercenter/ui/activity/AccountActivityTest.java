/*
 * Drives the account screen against the backend replacement with user 13800000002 signed in, a
 * user who starts with one Xiaomi binding. setUp signs in, then opens the screen with the saved
 * account as its "userInfo" extra. Unbinding takes four steps: tap the row, wait for the
 * confirmation dialog to have a view, press its right button, then wait for the answer. Each test
 * then reads the user back from the server through TestSupport to check the binding list.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Account and its third-party bindings: unbinding, and a binding the user cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Kept so a test can pause, stop and destroy the screen while a request is still under way.
     */
    private ActivityController<AccountActivity> controller;
    private AccountActivity activity;

    @Before
    public void setUp() {
        TestSupport.signedIn("13800000002", "654321");
        // Built after signedIn, so the extra carries the account that was just saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("userInfo", AccountManger.getInstance().getUserInfo());
        controller = Robolectric.buildActivity(AccountActivity.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boundXiaomiAccountIsUnbound() {
        assertEquals("138 0000 0002", text(R.id.tv_mobile));
        assertEquals("老王", text(R.id.tv_xiaomi_name));

        activity.findViewById(R.id.ll_xiaomi).performClick();
        ButtonDialog[] dialog = new ButtonDialog[1];
        // The dialog is a fragment added after the click, so the loop polls the fragment list
        // until a ButtonDialog has a view. Calling requireView before then would throw.
        TestSupport.until("the unbind dialog", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ButtonDialog && f.getView() != null) dialog[0] = (ButtonDialog) f;
            }
            return dialog[0] != null;
        });
        dialog[0].requireView().findViewById(R.id.tv_right).performClick();

        // The label changes only when the answer arrives, so the test waits for it before it asks
        // the server.
        TestSupport.until("the unbinding", () -> "未绑定".equals(text(R.id.tv_xiaomi_name)));
        assertTrue(TestSupport.userOnServer().getThirdUsers().isEmpty());
    }

    @Test
    public void leavingBeforeTheAnswerStillUnbinds() {
        activity.findViewById(R.id.ll_xiaomi).performClick();
        ButtonDialog[] dialog = new ButtonDialog[1];
        TestSupport.until("the unbind dialog", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ButtonDialog && f.getView() != null) dialog[0] = (ButtonDialog) f;
            }
            return dialog[0] != null;
        });
        dialog[0].requireView().findViewById(R.id.tv_right).performClick();
        // Destroying the screen right after confirming checks that the unbinding still reaches the
        // server, and that its success toast still shows, once there is no screen left to update.
        controller.pause().stop().destroy();

        TestSupport.until("the unbinding", () -> "解绑成功".equals(TestSupport.lastToast()));
        assertTrue(TestSupport.userOnServer().getThirdUsers().isEmpty());
    }

    @Test
    public void cancelledBindingChangesNothing() {
        // A tap on the Weibo row starts a binding, which is expected to end in the
        // authorisation-failed toast with nothing changed.
        activity.findViewById(R.id.ll_weibo).performClick();

        TestSupport.until("the refusal", () -> TestSupport.lastToast() != null);
        assertEquals("授权失败", TestSupport.lastToast());
        assertEquals("未绑定", text(R.id.tv_weibo_name));
        // One third-party account stays on the server: the Xiaomi binding the first test removes,
        // untouched by the failed Weibo binding.
        assertEquals(1, TestSupport.userOnServer().getThirdUsers().size());
    }
}
