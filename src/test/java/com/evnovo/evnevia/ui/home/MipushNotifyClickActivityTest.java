package com.evnovo.evnevia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.ui.MainActivity;
import com.miot.api.MiotManager;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import evnevia.iot.manager.CiotManager;

/**
 * Push entry points: the Xiaomi push service, another app, hands a notification click to
 * MipushNotifyClickActivity and pushed messages to the declared push receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class MipushNotifyClickActivityTest {

    @Test
    public void notificationClickReachesMainActivity() throws Exception {
        ComponentName entry = new ComponentName(AppRunner.app(), MipushNotifyClickActivity.class);
        assertTrue(AppRunner.app().getPackageManager().getActivityInfo(entry, 0).exported);

        // Umeng's message in the push service's form: flags 0b10100000 mark the body encrypted, which
        // the library can't undo with no app secret here, so it hands the body on as it came
        String body = new JSONObject().put("msg_id", "m-1").put("display_type", "notification")
                .put("body", new JSONObject().put("title", "新菜谱").put("text", "宫保鸡丁")).toString();
        MiPushMessage message = new MiPushMessage();
        message.setContent(new JSONArray().put(new JSONObject().put("p", AppRunner.app().getPackageName())
                .put("i", "m-1").put("b", body).put("f", 0b10100000L)).toString());
        new AppRunner().start(new Intent().setComponent(entry).putExtra(PushMessageHelper.KEY_MESSAGE, message));

        Intent[] started = new Intent[1];
        assertTrue(AppRunner.await(() -> (started[0] = shadowOf(AppRunner.app()).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(body, started[0].getStringExtra("notify_intent_msg"));
    }

    @Test
    public void pushedMessageReachesTheReceivers() throws Exception {
        // the device side opens as the splash screen does: its SDK service keeps the push managers
        CiotManager.getInstance().openMiot(AppRunner.app());
        assertTrue(AppRunner.await(() -> MiotManager.getInstance().isBound()));

        MiPushMessage message = new MiPushMessage();
        message.setMessageId("m-2");
        message.setContent(new JSONObject().put("type", "notification").put("body", new JSONObject()).toString());
        AppRunner.app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(AppRunner.app().getPackageName()).putExtra(PushMessageHelper.KEY_MESSAGE, message));
        AppRunner.idle();

        // MiotpnReceiver finds no processor for the type and hands the message on to MiPushMessageReceiver
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("MiPushMessageReceiver message: " + message)));
    }
}
