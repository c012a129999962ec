/*
 * Turns raw device property strings into display values in a JSON object, and applies status
 * overrides for device events. Both generateAliModelData and deviceTopicEventParse pick a
 * per-model handler by matching the product key against fixed groups with isInGroupModels, and the
 * first matching group wins. Handlers read hex-encoded epoch-second times from the data map and
 * turn them into seconds left or seconds elapsed against System.currentTimeMillis(). They write
 * the result back under the same key, formatted by totalSecToHourHexString or
 * totalSecToMinuteHexString. Each handler changes and returns the caller's newJson, so only the
 * keys a handler puts are overwritten.
 */
package evnevia.iot.util;

import android.text.TextUtils;

import java.util.Map;

import evnevia.core.utils.LogUtil;
import evnevia.iot.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDataParseUtils {

    /**
     * Substrings the topic-event handlers look for in an event string; each handler tests them in
     * else-if order, so the first match decides the branch.
     */
    public static final String EVENT_PARAMS_START = "start_";
    public static final String EVENT_PARAMS_PAUSE = "pause_";
    public static final String EVENT_PARAMS_CANCEL = "cancel_";
    public static final String EVENT_PARAMS_SHUTDOWN = "shutdown_";
    public static final String EVENT_PARAMS_START_WEIGHT = "startWeight_";

    /**
     * Routes to the handler whose group contains the product key, compared case-insensitively
     * after trimming; a null, empty or unmatched key returns newJson unchanged.
     */
    public static JSONObject generateAliModelData(String productKey, Map<String, String> data, JSONObject newJson) throws JSONException {
        if (isInGroupModels(productKey, "a1qBqtDFavA", "a14xc7yYoAw")) {
            return parseIHData(data, newJson);
        } else if (isInGroupModels(productKey, "a1XXrnmx777")) {
            return parse4LData(data, newJson);
        } else if (isInGroupModels(productKey, "a1qtV2syDwt")) {
            return parseSKData(data, newJson);
        } else if (isInGroupModels(productKey, "a1Fd0YroUas")) {
            return parse3LData(data, newJson);
        } else if (isInGroupModels(productKey, "a1TzicwoOPA")) {
            return parsePreData(data, newJson);
        } else if (isInGroupModels(productKey, "a17ndU4vkg5")) {
            return parseOvenData(data, newJson);
        } else if (isInGroupModels(productKey, "a1jPXQT3sDo")) {
            return parseBData(data, newJson);
        }
        return newJson;
    }
    /**
     * Three fields are handled. The timer key becomes the time left until its target. The one-time
     * key is a 16-character pair of 8-digit hex start and end times, giving minutes spent into the
     * weight key and minutes left into itself. The other key becomes the time elapsed since the
     * second time of its pair.
     */
    private static JSONObject parsePreData(Map<String, String> data, JSONObject newJson) throws JSONException {
        String weight = Config.TOKIT_EP_COOKER_PROPERTY[3];
        String timerKey = Config.TOKIT_EP_COOKER_PROPERTY[4];
        String startWeightOneTimeKey = Config.TOKIT_EP_COOKER_PROPERTY[5];
        String startWeightTimeKey = Config.TOKIT_EP_COOKER_PROPERTY[6];

        String timer = data.get(timerKey);
        if (null != timer) {
            long time = Utils.hexToInt(timer);
            time = targetTimeMinusCurrTime(time);
            newJson.put(timerKey, totalSecToHourHexString(time));
        }

        String startWeightOneTime = data.get(startWeightOneTimeKey);
        if (null != startWeightOneTime && startWeightOneTime.length() >= 16) {
            long timeStart = Utils.hexToLong(startWeightOneTime.substring(0, 8));
            long timeEnd = Utils.hexToLong(startWeightOneTime.substring(8, 16));
            // The elapsed seconds are rounded up to whole minutes, so 125 s gives ceil(2.08) = 3;
            // an end before the start gives a negative value, which the next line puts as 0.
            int cost = (int) Math.ceil((timeEnd - timeStart) / 60.0);

            newJson.put(weight, cost < 0 ? 0 : cost);

            // Minutes left until the end time, clamped at 0 and reduced by a day when over 1440 by
            // prepareTimeMinutes.
            int remainTime = prepareTimeMinutes(timeEnd);
            newJson.put(startWeightOneTimeKey, Utils.intToHex(remainTime));
        }

        String startWeightTime = data.get(startWeightTimeKey);
        // Values shorter than 16 characters are skipped, which keeps substring from throwing
        // StringIndexOutOfBoundsException.
        if (null != startWeightTime && startWeightTime.length() >= 16) {
            Utils.hexToLong(startWeightTime.substring(0, 8));
            // The second 8-digit half is the reference time; the value put is the seconds since
            // it, formatted as hours, minutes and seconds, or an empty string if that time is
            // still ahead.
            long time2 = Utils.hexToLong(startWeightTime.substring(8, 16));

            newJson.put(startWeightTimeKey, totalSecToHourHexString(currTimeMinusTargetTime(time2)));
        }
        return newJson;
    }

    /**
     * time1 holds the timer target and time2 holds the start time from the one-time key. Both stay
     * 0 when their key is absent, and the temperature rule at the end reads them.
     */
    private static JSONObject parseBData(Map<String, String> data, JSONObject newJson) throws JSONException {
        int setTemperature = 0;
        String temperature = Config.TOKIT_S_OVEN_COOKER__PROPERTY[0];
        String timerKey = Config.TOKIT_S_OVEN_COOKER__PROPERTY[4];
        long time1 = 0;
        long time2 = 0;

        String timer = data.get(timerKey);

        if (null != timer) {
            time1 = Utils.hexToLong(timer);
            newJson.put(timerKey, totalSecToHourHexString(targetTimeMinusCurrTime(time1)));
        }

        String startWeightOneTimeKey = Config.TOKIT_S_OVEN_COOKER__PROPERTY[5];
        String startWeightOneTime1 = data.get(startWeightOneTimeKey);

        // Values shorter than 16 characters are skipped, which keeps substring from throwing.
        if (null != startWeightOneTime1 && startWeightOneTime1.length() >= 16) {
            time2 = Utils.hexToLong(startWeightOneTime1.substring(0, 8));

            long timeEnd = Utils.hexToLong(startWeightOneTime1.substring(8, 16));
            // The end half of the pair becomes the minutes and seconds left until then, e.g. 125 s
            // left gives 2 min 5 s.
            newJson.put(startWeightOneTimeKey, totalSecToMinuteHexString(targetTimeMinusCurrTime(timeEnd)));
        }

        String temperatureValue = data.get(temperature);
        if (temperatureValue != null) {
            setTemperature = Utils.parseInt(temperatureValue);
            // For the temperature settings listed here, the timer is replaced by the fixed span
            // time1 - time2 instead of the time left from now. This only happens when both times
            // were read and the start is before the target; e.g. time1 = time2 + 5400 gives 1 h 30
            // min.
            if (Utils.equals(setTemperature, new int[]{6, 8, 10, 11, 12, 13})) {
                if (time1 > time2 && time2 > 0) {
                    newJson.put(timerKey, totalSecToHourHexString(time1 - time2));
                }
            }
        }
        return newJson;
    }

    /**
     * The timer becomes the time left until its target. For the one-time pair, only the first
     * 8-digit half is used, passed to prepareTimeMinutes as a target time. The weight-time pair
     * becomes the seconds elapsed since its second half.
     */
    private static JSONObject parse3LData(Map<String, String> data, JSONObject newJson) throws JSONException {
        String timerKey = Config.TOKIT_IH_3L_COOKER_PROPERTY[4];
        String startWeightOneTimeKey = Config.TOKIT_IH_3L_COOKER_PROPERTY[5];
        String startWeightTimeKey = Config.TOKIT_IH_3L_COOKER_PROPERTY[6];

        String timer = data.get(timerKey);
        if (null != timer) {
            long time = Utils.hexToLong(timer);
            time = targetTimeMinusCurrTime(time);
            newJson.put(timerKey, totalSecToHourHexString(time));
        }
        String startWeightOneTime = data.get(startWeightOneTimeKey);
        if (null != startWeightOneTime && startWeightOneTime.length() >= 16) {
            long remainTime = Utils.hexToLong(startWeightOneTime.substring(0, 8));
            Utils.hexToLong(startWeightOneTime.substring(8, 16));
            newJson.put(startWeightOneTimeKey, Utils.intToHex(prepareTimeMinutes(remainTime)));
        }
        String startWeightTime = data.get(startWeightTimeKey);
        if (null != startWeightTime && startWeightTime.length() >= 16) {
            Utils.hexToLong(startWeightTime.substring(0, 8));

            long time2 = Utils.hexToLong(startWeightTime.substring(8, 16));
            time2 = currTimeMinusTargetTime(time2);

            newJson.put(startWeightTimeKey, totalSecToHourHexString(time2));
        }

        return newJson;
    }

    /**
     * Both values go straight to Utils.hexToLong; data.get yields null for an absent key. A key is
     * rewritten only when the parsed time is positive: the timer as time left, the weight time as
     * time elapsed.
     */
    public static JSONObject parseSKData(Map<String, String> data, JSONObject newJson) throws JSONException {
        long time = 0l;

        String timerKey = Config.TOKIT_S_KOOKER_PROPERTY[3];
        String startWeightTimeKey = Config.TOKIT_S_KOOKER_PROPERTY[4];

        String timerKeyStr = data.get(timerKey);
        time = Utils.hexToLong(timerKeyStr);
        if (time > 0) {
            time = targetTimeMinusCurrTime(time);
            newJson.put(timerKey, totalSecToHourHexString(time));
        }

        String startWeightTimeStr = data.get(startWeightTimeKey);
        time = Utils.hexToLong(startWeightTimeStr);
        if (time > 0) {
            time = currTimeMinusTargetTime(time);
            newJson.put(startWeightTimeKey, totalSecToHourHexString(time));
        }
        return newJson;
    }

    /**
     * The timer, reserve and weight-time keys each become the time left until their target when
     * positive. The one-time pair's end half becomes minutes and seconds left, and its start half
     * is kept in time1 for the status rule below.
     */
    public static JSONObject parseIHData(Map<String, String> data, JSONObject newJson) throws JSONException {

        String statusKey = Config.TOKIT_IH_COOKER_PROPERTY[0];
        String timerKey = Config.TOKIT_IH_COOKER_PROPERTY[4];
        String reserveKey = Config.TOKIT_IH_COOKER_PROPERTY[5];
        String startWeightOneTimeKey = Config.TOKIT_IH_COOKER_PROPERTY[7];
        String startWeightTimeKey = Config.TOKIT_IH_COOKER_PROPERTY[13];

        long time = Utils.hexToLong(data.get(timerKey));
        if (time > 0) {
            newJson.put(timerKey, totalSecToHourHexString(targetTimeMinusCurrTime(time)));
        }

        long reserve = Utils.hexToLong(data.get(reserveKey));
        if (reserve > 0) {
            reserve = targetTimeMinusCurrTime(reserve);
            newJson.put(reserveKey, totalSecToHourHexString(reserve));
        }

        String startWeightOneTime = data.get(startWeightOneTimeKey);
        long time1 = 0;
        if (null != startWeightOneTime && startWeightOneTime.length() >= 16) {
            time1 = Utils.hexToLong(startWeightOneTime.substring(0, 8));
            long time2 = Utils.hexToLong(startWeightOneTime.substring(8, 16));
            time2 = targetTimeMinusCurrTime(time2);
            newJson.put(startWeightOneTimeKey, totalSecToMinuteHexString(time2));
        }

        int startWeightTime = Utils.hexToInt(data.get(startWeightTimeKey));
        if (startWeightTime > 0) {
            startWeightTime = targetTimeMinusCurrTime(startWeightTime);
            newJson.put(startWeightTimeKey, totalSecToHourHexString(startWeightTime));
        }

        // Status is read from newJson, not from data, so the caller must already have put it
        // there; a missing status is read as an empty string.
        int status = Utils.parseInt(newJson.optString(statusKey));

        // For statuses 12, 13, 14 and 18, the timer is overwritten with the span from the one-time
        // start to the timer target, e.g. target 7200 s after the start gives 2 h, replacing the
        // time-left value put above.
        if (Utils.equals(status, new int[]{12, 13, 14, 18})) {
            if (time > 0 && time1 > 0) {
                newJson.put(timerKey, totalSecToHourHexString(time - time1));
            }
        }

        return newJson;
    }

    private static JSONObject parseOvenData(Map<String, String> data, JSONObject newJson) throws JSONException {

        return newJson;
    }

    /**
     * All three keys hold 16-character pairs of 8-digit hex times. The timer is the time left
     * until its end half, and the reserve is the time elapsed since its end half. The weight is
     * the minutes from start to end, rounded up and clamped at 0.
     */
    public static JSONObject parse4LData(Map<String, String> data, JSONObject newJson) throws JSONException {
        String timerKey = Config.TOKIT_K_COOKER_PROPERTY[4];
        String reserveKey = Config.TOKIT_K_COOKER_PROPERTY[5];
        String weightKey = Config.TOKIT_K_COOKER_PROPERTY[6];

        String timer = data.get(timerKey);
        if (null != timer && timer.length() >= 16) {
            Utils.hexToLong(timer.substring(0, 8));
            long timeEnd = Utils.hexToLong(timer.substring(8, 16));
            timeEnd = targetTimeMinusCurrTime(timeEnd);
            newJson.put(timerKey, totalSecToHourHexString(timeEnd));
        }

        String reserve = data.get(reserveKey);
        if (null != reserve && reserve.length() >= 16) {
            Utils.hexToLong(reserve.substring(0, 8));
            long timeEnd = Utils.hexToLong(reserve.substring(8, 16));
            timeEnd = currTimeMinusTargetTime(timeEnd);
            newJson.put(reserveKey, totalSecToHourHexString(timeEnd));
        }

        String weight = data.get(weightKey);
        if (null != weight && weight.length() >= 16) {
            long remainTime = Utils.hexToLong(weight.substring(0, 8));
            long timeEnd = Utils.hexToLong(weight.substring(8, 16));

            long cost = (long) Math.ceil((timeEnd - remainTime) / 60.0);
            newJson.put(weightKey, cost < 0 ? 0 : cost);
        }

        return newJson;
    }

    /**
     * Splits a second count into hours, minutes and seconds, converts each to hex and passes it
     * through Utils.add0, then joins them hours first. For example, 3725 s gives 1 h, 2 min and 5
     * s. Zero or negative input yields an empty string, and hours are not capped.
     */
    private static String totalSecToHourHexString(long totalSec) {
        if (totalSec <= 0) {
            return "";
        }
        long sec = totalSec % 60;
        long totalMinute = totalSec / 60;
        long minute = totalMinute % 60;
        long hour = totalMinute / 60;
        String hed = Utils.longToHex(hour);
        String med = Utils.longToHex(minute);
        String sed = Utils.longToHex(sec);

        hed = Utils.add0(hed);
        med = Utils.add0(med);
        sed = Utils.add0(sed);
        return hed + med + sed;
    }

    /**
     * Splits seconds into whole minutes and leftover seconds with no hour part, e.g. 3725 s gives
     * 62 min 5 s. Each part is converted to hex and passed through Utils.add0; zero or negative
     * input yields an empty string.
     */
    private static String totalSecToMinuteHexString(long totalSec) {
        if (totalSec <= 0) {
            return "";
        }
        long totalMinute = totalSec / 60;
        long sec = totalSec % 60;
        String med = Utils.longToHex(totalMinute);
        String sed = Utils.longToHex(sec);

        med = Utils.add0(med);
        sed = Utils.add0(sed);
        return med + sed;
    }


    /**
     * Only productKey is trimmed, not the listed models, and the comparison ignores case; it
     * returns false for a null or empty key.
     */
    public static boolean isInGroupModels(String productKey, String... models) {
        boolean result = false;
        if (TextUtils.isEmpty(productKey)) {
            return result;
        }

        for (String pk : models) {
            if (pk.equalsIgnoreCase(productKey.trim())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Seconds since targetTime, taking the current time as whole epoch seconds; 0 when the target
     * is still in the future.
     */
    private static int currTimeMinusTargetTime(long targetTime) {
        long currTime = System.currentTimeMillis() / 1000;
        if (currTime < targetTime) {
            return 0;
        }
        int result = (int) Math.floor(currTime - targetTime);
        return result < 0 ? 0 : result;
    }

    /**
     * Seconds from now until targetTime in epoch seconds, e.g. now + 90 gives 90, and 0 once the
     * target has passed. Each call writes a debug log line with the current time.
     */
    private static int targetTimeMinusCurrTime(long targetTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long currTime = currentTimeMillis / 1000;
        LogUtil.d("targetTimeMinusCurrTime result" +
                " currentTimeMillis=[" + currentTimeMillis + "]" +
                ", currentTimeMillis2=[" + currTime + "]");

        if (targetTime < currTime) {
            return 0;
        }
        int result = (int) Math.floor(targetTime - currTime);
        return result < 0 ? 0 : result;
    }

    /**
     * Minutes until targetTime, rounded down, with negatives clamped to 0. A result over 1440
     * loses a single 1440, so 1500 gives 60 but 3000 gives 1560.
     */
    private static int prepareTimeMinutes(long targetTime) {
        int result = (int) Math.floor((double) (targetTime - System.currentTimeMillis() / 1000) / 60);

        if (result < 0) {
            result = 0;
        } else if (result > 1440) {
            result -= 1440;
        }

        return result;
    }

    /**
     * Uses the same product-key groups as generateAliModelData, but the handlers only set a status
     * field from the event string.
     */
    public static JSONObject deviceTopicEventParse(String productKey, String event, JSONObject newJson) throws JSONException {

        if (isInGroupModels(productKey, "a1qBqtDFavA", "a14xc7yYoAw")) {
            return parseIHTopicEvent(event, newJson);
        } else if (isInGroupModels(productKey, "a1XXrnmx777")) {
            return parse4LTopicEvent(event, newJson);
        } else if (isInGroupModels(productKey, "a1qtV2syDwt")) {
            return parseSKTopicEvent(event, newJson);
        } else if (isInGroupModels(productKey, "a1Fd0YroUas")) {
            return parse3LTopicEvent(event, newJson);
        } else if (isInGroupModels(productKey, "a1TzicwoOPA")) {
            return parsePreTopicEvent(event, newJson);
        } else if (isInGroupModels(productKey, "a17ndU4vkg5")) {
            return parseOvenTopicEvent(event, newJson);
        } else if (isInGroupModels(productKey, "a1jPXQT3sDo")) {
            return parseBTopicEvent(event, newJson);
        }
        return newJson;
    }

    /**
     * Only the shutdown branch changes newJson, setting status 11. The checks run in else-if
     * order, so an event that also contains start_, pause_ or cancel_ stops at an earlier empty
     * branch first.
     */
    private static JSONObject parseIHTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_PAUSE)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {

        } else if (Utils.contains(event, EVENT_PARAMS_SHUTDOWN)) {
            newJson.putOpt("status", 11);
        } else if (Utils.contains(event, EVENT_PARAMS_START_WEIGHT)) {

        }
        return newJson;
    }

    /**
     * A cancel event sets status 1, unless the event also contains start_, which is tested first
     * and does nothing.
     */
    private static JSONObject parse4LTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {
            newJson.putOpt("status", 1);
        }
        return newJson;
    }

    private static JSONObject parseSKTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {
            newJson.putOpt("status", 1);
        }
        return newJson;
    }

    private static JSONObject parse3LTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {
            newJson.putOpt("status", 1);
        }
        return newJson;
    }

    /**
     * Unlike the other cancel handlers, this group's cancel maps to status 2.
     */
    private static JSONObject parsePreTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {
            newJson.putOpt("status", 2);
        }
        return newJson;
    }

    private static JSONObject parseOvenTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {
            newJson.putOpt("status", 1);
        }
        return newJson;
    }

    private static JSONObject parseBTopicEvent(String event, JSONObject newJson) throws JSONException {
        if (Utils.contains(event, EVENT_PARAMS_START)) {

        } else if (Utils.contains(event, EVENT_PARAMS_CANCEL)) {

        }
        return newJson;
    }
}
