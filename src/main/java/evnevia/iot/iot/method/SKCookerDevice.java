/*
 * Builds positional JSON argument arrays for named cooker methods and sends them to a device
 * through ZWZManager's device manager, with the outcome reported through a CommonHandler. Each
 * public builder creates a fresh JSONArray, appends string values in the order the device method
 * expects, and then calls sendMethod with a method name. Remote results come back through a binder
 * stub and are re-posted to the main-thread executor before they reach the handler. A
 * RemoteException raised by the send call itself is reported at once on the calling thread, with
 * code -999.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import java.util.List;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;

public class SKCookerDevice {

    /**
     * Used as the first argument of cancel_cooking and set_factory_reset, and always followed by
     * "1".
     */
    private static final String FORM = "010107";

    /**
     * Receives the outcome of a single sendMethod call, either the success string or a failure
     * code with its message.
     */
    public interface CommonHandler<T> {
        void onSucceed(T t);

        void onFailed(int code, String msg);
    }

    /**
     * Wraps the handler in an ISendMethodHandler.Stub so the device manager can call back across
     * the binder boundary; the handler must not be null, because both paths use it without a
     * check.
     */
    public static void sendMethod(final String deviceId, String method, JSONArray method_value,
                                  final CommonHandler<String> handler) {
        try {

            ZWZManager.getDeviceManager().sendMethod(deviceId, method,
                    method_value, new ISendMethodHandler.Stub() {
                        @Override
                        public void onSucceed(final String s) throws RemoteException {
                            // Binder callbacks arrive off the main thread, so the result is handed
                            // to the main-thread executor, and the handler can update the UI
                            // directly.
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onSucceed(s);
                                }
                            });
                        }

                        @Override
                        public void onFailed(final int i, final String s) throws RemoteException {
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onFailed(i, s);
                                }
                            });
                        }
                    });
        } catch (RemoteException e) {
            e.printStackTrace();
            // This failure is delivered synchronously on the caller's thread and not posted, so
            // the handler may run before sendMethod returns.
            handler.onFailed(-999, "is exception");
        }
    }

    /**
     * Sends the recipe id as given, with no hex conversion and no doType, unlike the four-argument
     * overload below.
     */
    public static void setMenu(String id, String recipeId, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(recipeId);
        sendMethod(id, "set_menu", array, handler);
    }

    public static void setMenu(String id, String recipeId, String doType, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        // The recipe id is converted with NameProfile.toHexName before sending, and doType follows
        // it as the second element.
        array.put(NameProfile.toHexName(recipeId));
        array.put(doType);
        sendMethod(id, "set_menu", array, handler);
    }

    public static void setStart(String id, String recipe, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(recipe);
        sendMethod(id, "set_start", array, handler);
    }

    public static void setStart(String id, String recipeId, String doType, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put(NameProfile.toHexName(recipeId));
        array.put(doType);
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
     * The query takes no arguments, so an empty array is sent.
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
        // Formats the delay as lowercase hex, at least two digits, e.g. 10 gives "0a" and 255
        // gives "ff", but 300 gives "12c", three characters; a negative int yields eight hex
        // digits.
        array.put(String.format("%02x", seconds));
        array.put("0f");
        sendMethod(id, "set_interaction", array, handler);
    }

    public static void getTempHistory(String deviceId, CommonHandler<String> handler) {
        JSONArray array = new JSONArray();
        array.put("t_history");
        sendMethod(deviceId, "get_temp_history", array, handler);
    }

    /**
     * Each id becomes one array element, in list order; an empty list sends an empty array, and a
     * null list throws before anything is sent.
     */
    public static void getProp(String deviceId, List<String> ids, final CommonHandler handler) {
        JSONArray array = new JSONArray();
        for (String s : ids) {
            array.put(s);
        }
        sendMethod(deviceId, "get_prop", array, handler);
    }
}
