/*
 * Receives push SDK callbacks and routes them. The three message callbacks go through
 * dispatchMessage. It parses the message content as JSON and hands its "body" to the processor
 * that the ServiceManager push manager finds for the "type" value. When no processor is found, it
 * broadcasts the raw message instead. The two command callbacks go through dispatchCommand, which
 * reports register outcomes to the same push manager and then broadcasts the command message.
 */
package miot.service.common.mipush;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import miot.service.common.manager.ServiceManager;
import miot.service.common.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米推送内容接收器。推送消息会被分发给{@link ServiceManager}接入的
 * {@link MiotpnMessageProcessor}子类处理，找不到处理器时以广播方式转发。
 */
public class MiotpnReceiver extends PushMessageReceiver {

    private static final String TAG = MiotpnReceiver.class.getSimpleName();

    /**
     * 消息到达回调
     *
     * @param context 传入的context
     * @param message 消息详情
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.d(TAG, "onNotificationMessageArrived: " + message);
        dispatchMessage(context, message);
    }

    /**
     * 消息接收回调
     *
     * @param context 传入的context
     * @param message 消息详情
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.d(TAG, "onReceivePassThroughMessage: " + message);
        dispatchMessage(context, message);
    }

    /**
     * 消息被点击回调
     *
     * @param context 传入的context
     * @param message 消息详情
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.d(TAG, "onNotificationMessageClicked: " + message);
        // A click is routed like an arrival, so a processor may receive the same body both on
        // arrival and on click.
        dispatchMessage(context, message);
    }

    /**
     * 注册回调
     *
     * @param context 传入的context
     * @param message 注册结果详情
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.d(TAG, "onReceiveRegisterResult: " + message);
        // Register results and other command results share one path; only "register" is acted on
        // before the broadcast.
        dispatchCommand(context, message);
    }

    /**
     * 命令结果回调
     *
     * @param context 传入的context
     * @param message 命令结果详情
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.d(TAG, "onCommandResult: " + message);
        dispatchCommand(context, message);
    }

    /**
     * 处理命令结果
     */
    private void dispatchCommand(Context context, MiPushCommandMessage commandMsg) {
        String cmd = commandMsg.getCommand();
        switch (cmd) {
            case "register":
                // Result code 0 counts as success; any other code goes to onRegisterFailed with
                // the SDK's reason text.
                if (commandMsg.getResultCode() == 0L) {// 注册成功
                    List<String> arguments = commandMsg.getCommandArguments();
                    // The registration id is the first command argument; a null or empty argument
                    // list passes null to onRegisterSuccess.
                    String regId = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
                    ServiceManager.getInstance().getMiPushManager().onRegisterSuccess(regId);
                } else { // 注册失败
                    long resultCode = commandMsg.getResultCode();
                    String reason = commandMsg.getReason();
                    ServiceManager.getInstance().getMiPushManager().onRegisterFailed(resultCode, reason);
                }
                break;

            // Other commands make no manager call but are still broadcast below.
            default:
                break;
        }

        // 二次分发: 以广播方式把命令结果分发给外部接入方
        Intent intent = new Intent("com.xiaomi.push.command");
        intent.putExtra("command", commandMsg);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 处理消息推送内容
     */
    private void dispatchMessage(Context context, MiPushMessage miPushMessage) {
        try {
            // Content that is not valid JSON throws JSONException, caught below, so that message
            // is neither processed nor broadcast.
            JSONObject content = new JSONObject(miPushMessage.getContent());
            // A missing "type" yields "" and a missing or non-object "body" yields null, so the
            // lookup may run with "" and a processor may receive null.
            String msgType = content.optString("type");
            JSONObject body = content.optJSONObject("body");

            // 分发消息给对应的处理器
            MiotpnMessageProcessor processor = ServiceManager.getInstance().getMiPushManager().findProcessor(msgType);
            if (processor != null) {
                processor.handle(body);
            } else {// 未找到对应的处理器
                Logger.e(TAG, String.format("MiotpnMessageProcessor not found: %s", msgType));
                // 二次分发: 以广播方式把消息分发给外部接入方
                Intent intent = new Intent("com.xiaomi.push.message");
                // The unparsed MiPushMessage, not the JSON, goes into the "message" extra.
                intent.putExtra("message", miPushMessage);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
