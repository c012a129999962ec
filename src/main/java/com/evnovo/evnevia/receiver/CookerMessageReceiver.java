/*
 * Receives MiPush SDK callbacks through MiotpnReceiver and only writes them to the log under one
 * tag. Each message callback logs the message's string form. The register-result callback also
 * logs a one-line outcome, and the command-result callback logs at verbose level.
 */
package com.evnovo.evnevia.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import miot.service.common.mipush.MiotpnReceiver;

public class CookerMessageReceiver extends MiotpnReceiver {
    private static final String TAG2 = "CookerMessageReceivers";

    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mCategory;
    private String mContent;
    private String mTitle;
    private String mCommand;
    private String mPayload;
    private long mTimestamp = -1;
    private String mExtra;
    Intent intent;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG2, "onReceivePassThroughMessage------->" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(TAG2, "onNotificationMessageClicked------->" + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG2, "onNotificationMessageArrived------->" + message.toString());
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        Log.d(TAG2, "onReceiveMessage------->" + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        Log.d(TAG2, "onReceiveRegisterResult------->package" + context.getPackageName());
        Log.d(TAG2, "onReceiveRegisterResult------->" + message.toString());
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when the list is null or empty, so no index error can
        // occur.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // For a "register" command the text depends on the result code: 0 maps to the success text
        // and any other code to the failure text. For any other command the SDK's reason string is
        // logged instead; for example, "register" with code 22 logs the failure text.
        String log = "register".equals(command)
                ? (message.getResultCode() == 0L ? "注册成功" : "注册失败")
                : message.getReason();
        Log.d(TAG2, log);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG2, "onCommandResult------>" + "packageName " + context.getPackageName());
        Log.v(TAG2, "onCommandResult------> " + message.toString());
    }
}
