/*
 * Sets up Umeng push in two phases. preInit configures the ACCS client with the Umeng app key and
 * secret under the "default" tag. It then pre-initialises UMConfigure with the channel read by
 * Walle, and in any process other than the main one goes straight on to init. init completes
 * UMConfigure, installs the message and click handlers, and registers with PushAgent; in the main
 * process it also registers the Huawei channel. The custom message handler scans each message's
 * extras and posts a DeviceShareEvent on EventBus for device-share messages before building the
 * default notification.
 */
package com.evnovo.evnevia.utils;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.evnovo.evnevia.widget.NotifyClickHandler;
import com.meituan.android.walle.WalleChannelReader;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import evnevia.core.config.SdkConfig;
import evnevia.core.event.DeviceShareEvent;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.TextUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.greenrobot.eventbus.EventBus;

public class PushHelper {


    private static final String TAG = PushHelper.class.getSimpleName();

    /**
     * 预初始化，非主进程中直接完成初始化
     */
    public static void preInit(Context context) {

        // A failure while configuring ACCS is printed and swallowed, so the UMConfigure
        // pre-initialisation below still runs.
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + SdkConfig.getUmengAppkey());
            builder.setAppSecret(SdkConfig.getUmengSecret());
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            // Uses the same "default" tag set on the builder above, so registration and the ACCS
            // client share one configuration.
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i("preInit getChannel" + WalleChannelReader.getChannel(context));
        LogUtil.i("preInit getUmengAppkey" + SdkConfig.getUmengAppkey());
        UMConfigure.preInit(context, SdkConfig.getUmengAppkey(), WalleChannelReader.getChannel(context));


        // Only a non-main process finishes initialisation here; in the main process preInit stops
        // after UMConfigure.preInit and init needs a separate call.
        boolean mainProcess = isMainProcess(context);
        if (!mainProcess) {
            init(context);
        }

    }


    public static void init(Context context) {

        LogUtil.i("preInit getChannel" + WalleChannelReader.getChannel(context));
        LogUtil.i("preInit getUmengAppkey" + SdkConfig.getUmengAppkey());

        // Completes UMConfigure with the same app key and channel used in preInit, adding the
        // phone device type and the secret.
        UMConfigure.init(context, SdkConfig.getUmengAppkey(), WalleChannelReader.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, SdkConfig.getUmengSecret());

        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The message and click handlers are set on the same PushAgent singleton before
        // registration starts.
        pushAdvancedFunction(context);

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                context.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
                LogUtil.d("device token:" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                context.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
            }
        });

        // 只在主进程中注册手机通道
        if (isMainProcess(context)) {
            registerDeviceChannel(context);
        }


    }

    /**
     * 注册华为推送通道
     */
    private static void registerDeviceChannel(final Context context) {
        // The application context is cast to Application, the type the Huawei register call takes.
        HuaWeiRegister.register((Application) context.getApplicationContext());
    }

    /**
     * 判断是否是在主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        // Both preInit and init branch on this answer from UMUtils.
        return UMUtils.isMainProgress(context);
    }

    /**
     * 推送高级功能设置：消息处理与通知点击处理
     */
    private static void pushAdvancedFunction(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                if (msg != null && msg.extra != null) {
                    // Empty defaults mean a message without a pushType extra never equals "5" and
                    // posts no event.
                    String pushType = "";
                    String deviceNo = "";
                    Map<String, String> map = msg.extra;
                    // One pass over the extras picks out deviceNo and pushType; every other key is
                    // ignored.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key.equals("deviceNo")) {
                            deviceNo = value;
                            continue;
                        }
                        if (key.equals("pushType")) {
                            pushType = value;
                            continue;
                        }
                    }
                    //设备分享消息
                    if (pushType.equals("5")) {
                        if (!TextUtils.isEmpty(deviceNo) && !TextUtils.isEmpty(msg.text)) {
                            EventBus.getDefault().post(new DeviceShareEvent(deviceNo, msg.text));
                        }
                    }
                }
                // The event is only a side effect: every message, share or not, still gets the
                // base handler's notification.
                return super.getNotification(context, msg);
            }
        });

        //通知点击后的处理
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // launchApp, openUrl and openActivity only run the base behaviour.
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom actions run the base handling first, then pass the message to
                // NotifyClickHandler.
                super.dealWithCustomAction(context, msg);
                new NotifyClickHandler().handleReceiveMsg(context, msg);
            }
        });
    }
}
