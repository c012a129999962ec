/*
 * Bridges Xiaomi push callbacks into the Agoo/ACCS message pipeline. A successful registration
 * result yields a token, which is reported through NotifManager and rebroadcast. Pass-through
 * payloads go as UTF-8 bytes to an AgooFactory that is created once and then reused. The
 * notification arrival and click callbacks run the base receiver's handling and then log, and
 * command results are only logged.
 */
package com.evnovo.evnevia.umeng;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import miot.service.common.mipush.MiotpnReceiver;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.ALog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import evnevia.core.utils.LogUtil;

import org.android.agoo.control.AgooFactory;
import org.android.agoo.control.NotifManager;
import org.android.agoo.message.MessageService;

public class MiPushBroadcastReceiver extends MiotpnReceiver {
    private static final String TAG = "MiPushBroadcastReceiver";
    /**
     * Type label passed with the registration id to reportThirdPushToken.
     */
    private static final String MI_TOKEN = "MI_TOKEN";
    /**
     * Stays null until the first pass-through message, then is reused for later messages on this
     * receiver instance.
     */
    private AgooFactory agooFactory;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> args = message.getCommandArguments();
        // The registration id comes from argument 0 and the app id from argument 1; a null or
        // short list leaves them null, e.g. a one-element list gives a regId and a null appId.
        String regId = (args != null && args.size() > 0) ? args.get(0) : null;
        String appId = (args != null && args.size() > 1) ? args.get(1) : null;
        // regId 只在注册成功时有效
        if (!"register".equals(command) || message.getResultCode() != 0L) {
            // Clearing it here makes the block below skip reporting for any other command or for a
            // nonzero result code.
            regId = null;
        }
        ALog.d(TAG, "onReceiveRegisterResult", "regId", regId);
        // A null or empty regId ends the callback without reporting or broadcasting anything.
        if (!TextUtils.isEmpty(regId)) {
            NotifManager notifManager = new NotifManager();
            // A new NotifManager is built for each result and initialised with the application
            // context before the token is reported.
            notifManager.init(context.getApplicationContext());
            notifManager.reportThirdPushToken(regId, MI_TOKEN);
            // The token is also rebroadcast under the "token" extra to any receiver of this
            // action.
            Intent intent = new Intent("com.taobao.android.mipush.token");
            intent.putExtra("token", regId);
            context.sendBroadcast(intent);
        }
    }


    /**
     * 接收透传消息
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.d("onReceivePassThroughMessage" + message.toString());
        try {
            String msg = message.getContent();
            ALog.d(TAG, "onReceivePassThroughMessage", "msg", msg);
            // On the first message the factory is initialised with the context and a null manager
            // and message service; later messages skip this.
            if (agooFactory == null) {
                agooFactory = new AgooFactory();
                agooFactory.init(context, (NotifManager) null, (MessageService) null);
            }
            // The "xiaomi" string labels the payload's source; any failure in reading, encoding or
            // handing over the content is caught and logged below, so nothing escapes the
            // callback.
            agooFactory.msgRecevie(msg.getBytes("UTF-8"), "xiaomi", (TaoBaseService.ExtraInfo) null);
        } catch (Throwable throwable) {
            ALog.e(TAG, "onReceivePassThroughMessage", throwable);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.d("onCommandResult" + message.toString());
    }


    /**
     * 通知被点击
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Base handling runs first, then the click is only logged.
        super.onNotificationMessageClicked(context, message);

        LogUtil.d("onNotificationMessageClicked");
    }

    /**
     * 消息到达
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtil.d("onNotificationMessageArrived");

    }


}
