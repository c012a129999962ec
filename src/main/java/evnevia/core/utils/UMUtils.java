/*
 * Forwards analytics calls to the Umeng SDK, and the lifecycle, page and event methods log through
 * LogUtil first. The event methods take the application context from BaseApplication, so they need
 * no context argument.
 */
package evnevia.core.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.config.SdkConfig;

public class UMUtils {

    public static void init(Context context, String channel) {
        // The app key and secret come from SdkConfig; the channel is passed through from the
        // caller.
        UMConfigure.init(context, SdkConfig.getUmengAppkey(), channel, UMConfigure.DEVICE_TYPE_PHONE, SdkConfig.getUmengSecret());
    }

    public static String getTestDeviceInfo(Context context) {
        if (context == null) return "";
        // Builds JSON text with device_id and mac fields; a null context gives an empty string
        // instead.
        return "{" + "\"device_id\": " + "\"" + DeviceConfig.getDeviceIdForGeneral(context) + "\"" + ", \"mac\": " + "\"" + DeviceConfig.getMac(context) + "\"" + "}";
    }

    /**
     * 友盟统计
     */
    public static void onResume(Context context) {
        LogUtil.d("UMLog onResume");
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        LogUtil.d("UMLog onPause");
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageName) {
        LogUtil.d("UMLog onPageStart result pageName=[" + pageName + "]");
        // Pass the same pageName to onPageEnd to close this page.
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        LogUtil.d("UMLog onPageEnd result pageName=[" + pageName + "]");
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onEvent(String eventId) {
        LogUtil.d("UMLog onEvent result eventId=[" + eventId + "]");
        MobclickAgent.onEvent(BaseApplication.getAppContext(), eventId);
    }

    public static void onEvent(String eventId, String key, Object object) {
        // Wraps one key and value in a new map and delegates, so logging and sending happen only
        // once, in the map overload.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put(key, object);
        onEvent(eventId, stringMap);
    }

    public static void onEvent(String eventId, Map<String, Object> stringMap) {
        LogUtil.d("UMLog onEvent result eventId=[" + eventId + "], stringMap=[" + stringMap + "]");
        MobclickAgent.onEventObject(BaseApplication.getAppContext(), eventId, stringMap);
    }

}
