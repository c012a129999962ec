/*
 * Checks that opening a system message marks it read. The first row's unread marker iv_read shows,
 * and a tap lowers the server's systemMessage unread count by one. After the activity is
 * restarted, the marker is gone. The count comes from UserNetWorkManager's own request, not from
 * the screen.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.bean.CountUnReadMsg;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import evnevia.core.callback.Callback;

/**
 * System messages: the list, and a message opened is marked read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    /**
     * Turns the callback into a return value through a one-element array. On failure the message
     * string lands there instead, and the Double cast throws, which fails the test.
     */
    private static double unreadOnServer() {
        Object[] count = new Object[1];
        UserNetWorkManager.getInstance().getCountUnReadMsg(new Callback<CountUnReadMsg>() {
            @Override
            public void onSucceed(CountUnReadMsg data) {
                count[0] = ((Map<?, ?>) data.getMessageCount()).get("systemMessage");
            }

            @Override
            public void onFailed(int code, String message) {
                count[0] = message;
            }
        });
        TestSupport.until("the unread count", () -> count[0] != null);
        return (Double) count[0];
    }

    @Test
    public void openedMessageIsMarkedRead() {
        TestSupport.signedIn("13800000001", "123456");
        ActivityController<SystemMessageActivity> controller = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycle_view);
        TestSupport.until("the messages", () -> list.getChildCount() > 0);
        double unread = unreadOnServer();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_read).getVisibility());

        list.getChildAt(0).performClick();
        // Compares against the count read before the tap, so other unread messages do not matter;
        // exact equality works because both are whole counts.
        TestSupport.until("the message read on the server", () -> unreadOnServer() == unread - 1);

        // The full pause, stop, restart, start and resume cycle is what makes the list redraw with
        // the new read state.
        controller.pause().stop().restart().start().resume();
        TestSupport.until("the list redrawn", () -> list.getChildAt(0).findViewById(R.id.iv_read).getVisibility() == View.GONE);
    }
}
