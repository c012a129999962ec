/*
 * Builds positional JSON argument arrays for oven device methods and passes them, with a method
 * name, to the sendMethod it inherits from BaseCookDevice. Each method starts from a new JSONArray
 * and appends string values in the order the device expects, mostly "1"/"0" flags or zero-padded
 * numbers. Names are hex-encoded with NameProfile.toHexName, while recipe ids go through
 * unchanged. The class holds no state, so the calls are independent and can be made in any order.
 */
package evnevia.iot.iot.method;

import java.util.List;

import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;

public class SOvenCookerDevice extends BaseCookDevice {
    /**
     * Oven form code, sent first in cancel_cooking and set_factory_reset; it differs from the
     * cooker's value, so the two must not be swapped.
     */
    private static final String FORM = "030107";

    /**
     * Argument order is hex-encoded name, raw recipe id, then the series flag as "1" or "0".
     */
    public static void setMenu(String id, String name, String recipeId, boolean seriesOpen, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(NameProfile.toHexName(name));
        array.put(recipeId);
        array.put(seriesOpen ? "1" : "0");
        sendMethod(id, "set_menu", array, handler);
    }

    /**
     * Same as setMenu but without the series flag: hex-encoded name, then the raw recipe id.
     */
    public static void setStart(String id, String name, String recipeId, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(NameProfile.toHexName(name));
        array.put(recipeId);
        sendMethod(id, "set_start", array, handler);
    }

    public static void setEnd(String id, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(FORM);
        array.put("1");
        sendMethod(id, "cancel_cooking", array, handler);
    }

    public static void setFactoryReset(String id, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(FORM);
        array.put("1");
        sendMethod(id, "set_factory_reset", array, handler);
    }

    /**
     * No arguments are needed, so an empty array is sent.
     */
    public static void getStepCookData(String id, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        sendMethod(id, "get_step_cookdata", array, handler);
    }

    /**
     * @param id      : device id
     * @param toogle  : true is on, false is off
     * @param seconds : animation start delay
     */
    public static void setInteraction(String id, boolean toogle, int seconds,
                                      CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put("00");
        array.put(toogle ? "01" : "00");
        // Lowercase hex, padded to two digits, e.g. 5 gives "05" and 200 gives "c8"; values above
        // 255 produce more than two characters.
        array.put(String.format("%02x", seconds));
        array.put("0f");
        sendMethod(id, "set_interaction", array, handler);
    }

    public static void getTempHistory(String deviceId, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put("t_history");
        sendMethod(deviceId, "get_temp_history", array, handler);
    }

    public static void getProp(String deviceId, List<String> ids, final CommonHandler handler) {
        JSONArray array = new JSONArray();
        for (String s : ids) {
            array.put(s);
        }
        sendMethod(deviceId, "get_prop", array, handler);
    }

    public static void setDelMenu(String id, int nPriority, boolean type, CommonHandler handler) {
        JSONArray array = new JSONArray();
        // Decimal, zero-padded to two digits, e.g. 3 gives "03" and 12 gives "12", while 123 stays
        // "123".
        array.put(String.format("%02d", nPriority));
        array.put(type ? "1" : "0"); // true to delete; false to restore
        sendMethod(id, "set_delete", array, handler);
    }

    public static void setWiFiState(String deviceId, boolean onOff, boolean ledColorBlueOrWhite, CommonHandler handler) {
        JSONArray array = new JSONArray();
        // The on/off state is sent as two characters, "01" or "00", while the LED color flag on
        // the next line is a single character.
        array.put(String.format("%02d", onOff ? 1 : 0));//0 is closed , 1 is  open
        array.put(ledColorBlueOrWhite ? "1" : "0");     //0 is blue, 1 is white
        sendMethod(deviceId, "set_wifi_led", array, handler);
    }

    /**
     * Reads the state that setWiFiState writes; the query sends an empty argument array.
     */
    public static void getWiFiState(String deviceId, CommonHandler handler) {
        JSONArray array = new JSONArray();
        sendMethod(deviceId, "wifi_led_status", array, handler);
    }

    public static void setSkipCool(String id, boolean cancelCooking, CommonHandler handler) {
        JSONArray array = new JSONArray();
        // Each of the following toggles sends one element, "1" for true and "0" for false, under
        // its own method name.
        array.put(cancelCooking ? "1" : "0");
        sendMethod(id, "set_skip_cooling", array, handler);
    }

    public static void setSkipOpenDoor(String id, boolean isRelease, CommonHandler handler) {
        JSONArray array = new JSONArray();
        array.put(isRelease ? "1" : "0");
        sendMethod(id, "set_skip_operate", array, handler);
    }

    public static void setContinueCooking(String id, boolean isContainer, CommonHandler handler) {
        JSONArray array = new JSONArray();
        array.put(isContainer ? "1" : "0");
        sendMethod(id, "set_press_continue", array, handler);
    }

    public static void setPauseContinueCooking(String id, boolean isStartClickButton, CommonHandler handler) {
        JSONArray array = new JSONArray();
        array.put(isStartClickButton ? "1" : "0");
        sendMethod(id, "set_pause_restore", array, handler);
    }
}
