/*
 * Checks that a device-share push reaches the user as a dialog on the activity in front. A
 * signed-in user and a MessageActivity are set up first, the push helper is initialised on the
 * application, and a message is built from JSON and given to the push library's message handler as
 * if it had arrived. The test then polls the front activity's fragments for the dialog and reads
 * its text.
 */
package com.evnovo.evnevia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.ui.activity.MessageActivity;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a pushed device-share message asks the user, on the screen in front, to accept
 * the share.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    @Test
    public void deviceShareMessageAsksToAcceptTheShare() throws Exception {
        TestSupport.signedIn("13800000001", "123456");
        // The activity is built and resumed before the message is delivered, so it is the screen
        // in front when the dialog has to appear.
        MessageActivity front = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PushHelper.init(RuntimeEnvironment.getApplication());

        // pushType "5" in extra is the value this test sends for a device share, together with the
        // shared device's number; the body's text is what the dialog has to show.
        UMessage message = new UMessage(new JSONObject().put("msg_id", "m-1").put("display_type", "notification")
                .put("body", new JSONObject().put("title", "设备分享").put("ticker", "设备分享").put("text", "老王的厨房 分享了电饭煲给你"))
                .put("extra", new JSONObject().put("pushType", "5").put("deviceNo", "EV10000002")));
        ((UmengMessageHandler) PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler())
                .getNotification(RuntimeEnvironment.getApplication(), message);

        // A one-element array lets the lambda below store the dialog it finds.
        ButtonDialog[] dialog = new ButtonDialog[1];
        // until polls the condition, so the check waits for the dialog fragment to be added and
        // its view created; a ButtonDialog without a view is not counted yet.
        TestSupport.until("the share dialog", () -> {
            for (Fragment f : front.getSupportFragmentManager().getFragments()) {
                if (f instanceof ButtonDialog && f.getView() != null) dialog[0] = (ButtonDialog) f;
            }
            return dialog[0] != null;
        });
        assertNotNull(dialog[0]);
        // The dialog's content text must equal the message body's text field unchanged.
        assertEquals("老王的厨房 分享了电饭煲给你", ((TextView) dialog[0].requireView().findViewById(R.id.tv_content)).getText().toString());
    }
}
