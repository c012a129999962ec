/*
 * Holds event-name prefixes and private helpers for device data. One pair of helpers splits a
 * second count into parts and joins them as padded hex text. Another set measures the gap between
 * the clock and an epoch-second timestamp, clamped at zero. The per-family event helpers look for
 * a prefix in the event name and may set a "status" field. Each event helper changes the
 * JSONObject it is given and returns that same object.
 */
package evnevia.core.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dec:设备数据的处理转换类
 */
public class DeviceDataParseUtils {

    /**
     * Prefixes looked for inside event names through TextUtils.contains. In every event helper,
     * the first branch that matches wins.
     */
    public static final String EVENT_PARAMS_START = "start_";
    public static final String EVENT_PARAMS_START_WEIGHT = "startWeight_";
    public static final String EVENT_PARAMS_CANCEL = "cancel_";
    public static final String EVENT_PARAMS_PAUSE = "pause_";
    public static final String EVENT_PARAMS_SHUTDOWN = "shutdown_";

    private static String totalSecToHourHexString(long totalSec) {
        if (totalSec <= 0) return "";

        // For example, 3725 seconds splits into hour 1, minute 2, second 5. Each part is converted
        // with longToHex, passed through add0, and appended in hour, minute, second order. Zero or
        // negative input gives "".
        long seconds = totalSec % 60;
        long temp = totalSec / 60;
        long minute = temp % 60;
        long hour = temp / 60;
        String hexHour = TextUtils.longToHex(hour);
        String hexMin = TextUtils.longToHex(minute);
        String hexSec = TextUtils.longToHex(seconds);

        return TextUtils.add0(hexHour) + TextUtils.add0(hexMin) + TextUtils.add0(hexSec);
    }

    private static String totalSecToMinuteHexString(long totalSec) {
        if (totalSec <= 0) return "";

        // Minutes are not capped at 59 here, so 3725 seconds becomes minute 62 and second 5.
        long minute = totalSec / 60;
        long seconds = totalSec % 60;
        String hexMin = TextUtils.longToHex(minute);
        String hexSec = TextUtils.longToHex(seconds);

        return TextUtils.add0(hexMin) + TextUtils.add0(hexSec);
    }


    public static boolean isInGroupModels(String model, String... models) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        for (String m : models) {
            if (m.equalsIgnoreCase(model.trim())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取（当前时间 - ti）的差值，秒
     * 目标时间 ti ,当前时间tc
     *
     * @param ti 时间戳 秒
     * @return 返回差值，秒
     */
    private static int currTimeMinusTargetTime(long ti) {
        long currentTimeMillis = System.currentTimeMillis();
        // Works in whole epoch seconds: now at 1000 with ti 940 gives 60. A ti in the future gives
        // 0.
        long tc = currentTimeMillis / 1000;
        if (tc < ti) return 0;
        int result = (int) Math.floor((tc - ti));
        if (result < 0) return 0;
        return result;
    }

    private static int targetTimeMinusCurrTime(long targetTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long tc = currentTimeMillis / 1000;
        int result = 0;
        LogUtil.d("targetTimeMinusCurrTime result currentTimeMillis=[" + currentTimeMillis + "], currentTimeMillis2=[" + tc + "]");
        // Returns the seconds remaining until targetTime, and 0 once that time has passed.
        if (targetTime < tc) return 0;
        result = (int) Math.floor((targetTime - tc));
        if (result < 0) return 0;
        return result;
    }

    /**
     * 获取距离目标时间时间戳 (秒s) 的时间 , 分钟
     *
     * @param targetTime
     * @return
     */
    private static int prepareTimeMinutes(long targetTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long tc = currentTimeMillis / 1000;
        // Floors the remaining minutes and clamps negatives to 0. A value above 1440 has one day
        // removed, so 1500 becomes 60, while exactly 1440 is kept.
        int result = (int) Math.floor(((targetTime - tc) / (double) 60));
        if (result < 0) result = 0;
        else if (result > (60 * 24)) result -= 60 * 24;
        return result;
    }

    /**
     * 处理InstantHot设备事件分发数据
     *
     * @param event
     * @param properties
     * @return
     * @throws JSONException
     */
    private static JSONObject parseIHTopicEvent(String event, JSONObject properties) throws JSONException {
        // Only an event containing the shutdown prefix writes status 11; the other recognised
        // prefixes leave the object as it is.
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_PAUSE)) { // 暂停

        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消

        } else if (TextUtils.contains(event, EVENT_PARAMS_SHUTDOWN)) { // 关闭
            properties.putOpt("status", 11);
        } else if (TextUtils.contains(event, EVENT_PARAMS_START_WEIGHT)) { // 开始称重

        }
        return properties;
    }

    /**
     * 处理3L设备，，事件分发数据
     *
     * @param event
     * @param properties
     * @return
     * @throws JSONException
     */
    private static JSONObject parse3LTopicEvent(String event, JSONObject properties) throws JSONException {
        // A cancel event sets status 1; a start event, or an unmatched one, returns the object
        // untouched.
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消
            properties.putOpt("status", 1);
        }

        return properties;
    }
    private static JSONObject parseSKTopicEvent(String event, JSONObject properties) throws JSONException {
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消
            properties.putOpt("status", 1);
        }

        return properties;
    }

    private static JSONObject parse4LTopicEvent(String event, JSONObject properties) throws JSONException {
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消
            properties.putOpt("status", 1);
        }

        return properties;
    }

    private static JSONObject parseOvenTopicEvent(String event, JSONObject properties) throws JSONException {
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消
            properties.putOpt("status", 1);
        }

        return properties;
    }

    private static JSONObject parsePreTopicEvent(String event, JSONObject properties) throws JSONException {
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消
            // Unlike the other families, a cancel event here sets status 2.
            properties.putOpt("status", 2);
        }

        return properties;
    }

    private static JSONObject parseBTopicEvent(String event, JSONObject properties) throws JSONException {
        // Neither branch changes the object, so it is always returned as received.
        if (TextUtils.contains(event, EVENT_PARAMS_START)) { // 启动
        } else if (TextUtils.contains(event, EVENT_PARAMS_CANCEL)) {  // 取消
        }

        return properties;
    }

    /**
     * 设备拓展事件数据处理,如Instant-Hot,3L
     *
     * @param model
     * @param event
     * @param properties
     * @return
     * @throws JSONException
     */
    public static JSONObject deviceTopicEventParse(String model, String event, JSONObject properties) throws JSONException {

        return properties;
    }

    /**
     * 根据阿里云的推送生成我们APP的model 数据格式
     *
     * @param msgCode
     * @param params
     * @return
     */
    public static JSONObject generateAliModelData(String msgCode, Map<String, String> params, JSONObject data) throws JSONException {

        return data;
    }
}
