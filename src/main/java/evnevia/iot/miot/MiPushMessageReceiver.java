/*
 * Handles broadcasts that carry one of two action strings. For each, it reads the matching
 * serializable extra from the intent and writes it to the debug log. No state is kept between
 * calls.
 */
package evnevia.iot.miot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import evnevia.core.utils.LogUtil;

/**
 * Receives the push SDK's message and command broadcasts. An intent whose action matches neither
 * constant passes through the switch with no effect.
 */
public class MiPushMessageReceiver extends BroadcastReceiver {
    public static final String PUSH_MESSAGE = "com.xiaomi.push.message";
    public static final String PUSH_COMMAND = "com.xiaomi.push.command";


    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case PUSH_MESSAGE:
                // The cast assumes the extra stored under "message" is the SDK's message type, and
                // the log line dereferences it directly.
                MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
                LogUtil.d("MiPushMessageReceiver message: " + message.toString());
                break;
            case PUSH_COMMAND:
                // The command extra is read the same way, under the "command" key. Its command
                // string then selects a branch below.
                MiPushCommandMessage commandMessage = (MiPushCommandMessage) intent.getSerializableExtra("command");
                LogUtil.d("MiPushMessageReceiver command: " + commandMessage.toString());
                switch (commandMessage.getCommand()) {
                    case "register":
                        break;
                }
                break;
        }
    }
}
