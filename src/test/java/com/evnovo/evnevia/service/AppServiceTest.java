/*
 * Checks that creating the app's background service runs its poll. The poll must turn the stored
 * unread-message and device-share red-dot states into new values and send the notify broadcast.
 * The test seeds both states first, then waits on each result with TestSupport.until.
 */
package com.evnovo.evnevia.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnovo.usercenter.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.core.bean.PushNotifyStateInfo;
import evnevia.core.utils.SPUtils;

/**
 * The app's background poll: unread messages and pending device shares become red dots,
 * announced with the broadcast the Mine tab listens to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {

    /**
     * Scans every broadcast the application has sent so far for the notify action. It returns
     * false when none matched.
     */
    private boolean notified() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tokit.app.notify".equals(intent.getAction())) return true;
        }
        return false;
    }

    @Test
    public void unreadMessagesAndAPendingShareRaiseTheRedDots() {
        TestSupport.signedIn("13800000001", "123456");
        // The stored states are set to values the poll must change. msgRed starts at "1" and the
        // share dot starts off, so each wait below proves the service wrote to storage.
        PushNotifyStateInfo none = SPUtils.getInstance().getRed();
        none.msgRed = "1";
        SPUtils.getInstance().putRed(none);
        SPUtils.getInstance().putDeviceShareRed(false);

        // create() runs only onCreate, which is enough to start the poll.
        Robolectric.buildService(AppService.class).create();

        TestSupport.until("the red-dot broadcast", this::notified);
        TestSupport.until("the unread messages", () -> "0".equals(SPUtils.getInstance().getRed().msgRed));
        TestSupport.until("the pending share", () -> SPUtils.getInstance().getDeviceShareRed());
    }
}
