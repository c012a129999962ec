/*
 * Checks that the notification switches persist. A switch turned off on one screen reaches the
 * server once that screen is destroyed, and a second screen opened later reads it back as off.
 * cookOnServer asks the server directly so the test can tell when the write has landed.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.bean.NotifyState;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import evnevia.core.callback.Callback;

/**
 * Notification switches: read from the server, and sent back when the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingActivityTest {

    private CheckBox cook(ActivityController<NotifySettingActivity> screen) {
        return screen.get().findViewById(R.id.cb_cook);
    }

    /**
     * Returns the server's cook-finished flag, or null if the request fails. The done flag tells a
     * failure apart from an answer still pending, so the wait ends either way.
     */
    private static Boolean cookOnServer() {
        Boolean[] cook = new Boolean[1];
        boolean[] done = new boolean[1];
        UserNetWorkManager.getInstance().getNotifyState(new Callback<NotifyState>() {
            @Override
            public void onSucceed(NotifyState data) {
                cook[0] = data.isCookFinishMsg();
                done[0] = true;
            }

            @Override
            public void onFailed(int code, String message) {
                done[0] = true;
            }
        });
        TestSupport.until("the stored switches", () -> done[0]);
        return cook[0];
    }

    @Test
    public void switchedOffMessagesStayOff() {
        TestSupport.signedIn("13800000001", "123456");
        ActivityController<NotifySettingActivity> first = Robolectric.buildActivity(NotifySettingActivity.class).setup();
        // The cook switch starts on, so its becoming checked shows that the stored switches have
        // been applied.
        TestSupport.until("the stored switches", () -> cook(first).isChecked());

        cook(first).performClick();
        assertFalse(cook(first).isChecked());
        // Destroying the screen sends the switches; polling the server waits for the write rather
        // than for a fixed delay.
        first.pause().stop().destroy();
        TestSupport.until("the switches sent", () -> Boolean.FALSE.equals(cookOnServer()));

        ActivityController<NotifySettingActivity> again = Robolectric.buildActivity(NotifySettingActivity.class).setup();
        // cb_choice_msg becoming checked is the sign that the second screen has read the server,
        // since the cook switch now stays off and could not show it.
        TestSupport.until("the switches read again", () -> ((CheckBox) again.get().findViewById(R.id.cb_choice_msg)).isChecked());
        assertFalse(cook(again).isChecked());
        // Only the cook switch was touched, so the others keep their stored on state.
        assertTrue(((CheckBox) again.get().findViewById(R.id.cb_choice_activity)).isChecked());
    }
}
