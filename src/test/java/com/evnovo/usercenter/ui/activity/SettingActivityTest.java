/*
 * Covers SettingActivity, opened with the current user under the userInfo extra. The cache row
 * measures and clears the app's cache directory, the version check shows its new-version markers,
 * and logout ends the session both locally and on the server. Clearing and logout each go through
 * a ButtonDialog, which the helpers find among the activity's fragments and confirm with its
 * tv_right button.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.SPUtils;

/**
 * Settings: cache size and clearing, the version check, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reads the user from AccountManger at call time, so call it only after TestSupport.signedIn
     * has set the account.
     */
    private SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("userInfo", AccountManger.getInstance().getUserInfo());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Confirms the ButtonDialog the last tap opened. */
    private void confirm(SettingActivity activity) {
        // The dialog may not be attached yet, and its view exists only once the fragment is
        // created, so both checks must pass before reaching into it.
        TestSupport.until("the dialog", () -> lastDialog(activity) != null && lastDialog(activity).getView() != null);
        lastDialog(activity).requireView().findViewById(R.id.tv_right).performClick();
    }

    /**
     * Walks every attached fragment and keeps the last ButtonDialog it meets; returns null when
     * none is attached.
     */
    private ButtonDialog lastDialog(SettingActivity activity) {
        ButtonDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ButtonDialog) dialog = (ButtonDialog) f;
        }
        return dialog;
    }

    private String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        TestSupport.signedIn("13800000001", "123456");
        // 2048 bytes is 2 KB, which the size row is expected to show as "2.00K".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = open();
        TestSupport.until("the cache size", () -> "2.00K".equals(text(activity, R.id.tv_cache_size)));

        activity.findViewById(R.id.ll_cache_size).performClick();
        confirm(activity);

        // After clearing, the row reads "0K" rather than "0.00K", so zero is formatted differently
        // from other sizes.
        TestSupport.until("the cache cleared", () -> "0K".equals(text(activity, R.id.tv_cache_size)));
        assertEquals("清理完成", TestSupport.lastToast());
    }

    @Test
    public void newerVersionIsFlagged() {
        TestSupport.signedIn("13800000001", "123456");
        SettingActivity activity = open();

        TestSupport.until("the version check", () -> activity.findViewById(R.id.iv_newversion_read).getVisibility() == View.VISIBLE);
        TestSupport.until("the update row", () -> activity.findViewById(R.id.tv_red).getVisibility() == View.VISIBLE);
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheAccount() {
        TestSupport.signedIn("13800000001", "123456");
        // Saved before logout clears the account, so it can be put back afterwards and tried
        // against the server.
        String token = AccountManger.getInstance().getUserToken();
        SettingActivity activity = open();

        activity.findViewById(R.id.tv_logout).performClick();
        confirm(activity);

        TestSupport.until("the logout", activity::isFinishing);
        assertEquals("退出成功", TestSupport.lastToast());
        // isLogin being false shows the local account was cleared; the server side is checked
        // next.
        assertFalse(AccountManger.getInstance().isLogin());
        // the old token no longer opens the account on the server
        SPUtils.getInstance(BaseApplication.getAppContext()).putAccountJson(token);
        assertNotNull(TestSupport.refusal());
    }
}
