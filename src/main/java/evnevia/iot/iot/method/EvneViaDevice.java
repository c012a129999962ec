/*
 * Builds argument lists for one device's commands and sends each one through sendMethod. The
 * commands are menu save and delete, start with two or three parameters, cancel, factory reset,
 * step cook data, interaction, temperature history and property queries. sendMethod hands the call
 * to ZWZManager's device manager and re-posts the binder callbacks to the mainThread executor
 * before the handler is called. Cancel and reset send FORM as their first argument, and menu
 * delete prepends FORM to the padded index.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import java.util.List;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;

public class EvneViaDevice {

    /**
     * Fixed prefix. It is sent first by setEnd and setFactoryReset and is prepended to the
     * two-digit index in setDelMenu.
     */
    private static final String FORM = "010107";


    /**
     * 下发厨房宝命令
     *
     * @param id      设备id
     * @param method  命令名称
     * @param array   参数
     * @param handler 返回定义好的json字符串
     */
    public static void sendMethod(final String id, String method, JSONArray array, final CommonHandler<String> handler) {
        try {
            // The only failure turned into an immediate onFailed here is a RemoteException,
            // reported as -999 "is exception" on the caller's thread.
            ZWZManager.getDeviceManager().sendMethod(id, method, array, new ISendMethodHandler.Stub() {
                @Override
                public void onSucceed(final String result) throws RemoteException {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSucceed(result);
                        }
                    });
                }

                @Override
                public void onFailed(final int errorCode, final String errorMsg) throws RemoteException {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(errorCode, errorMsg);
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            handler.onFailed(-999, "is exception");
        }
    }

    public static void setMenu(String id, String name, String modle, boolean isUpdate, CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        // The name is encoded with NameProfile.toHexName. The third slot is "1" for an update and
        // "0" for a new menu.
        array.put(NameProfile.toHexName(name));
        array.put(modle);
        array.put(isUpdate ? "1" : "0");
        sendMethod(id, "set_menu", array, handler);
    }

    /**
     * 删除菜
     *
     * @param id
     * @param index
     * @param isTwelve
     * @param handler
     */
    public static void setDelMenu(String id, int index, boolean isTwelve, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        // The index is padded to two decimal digits after FORM, e.g. index 3 gives "01010703".
        // From 100 upward the number takes three digits and the string grows by one.
        array.put(FORM + String.format("%02d", index));
        array.put(isTwelve ? "1" : "0");
        sendMethod(id, "set_delete", array, handler);
    }

    public static void setStart(final String id, String name, String modle, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        array.put(NameProfile.toHexName(name));
        array.put(modle);
        sendMethod(id, "set_start", array, handler);
    }

    /**
     * Same as the four-argument setStart, with extraModle added as a third parameter. The raw
     * CommonHandler type accepts a handler of any type argument.
     */
    public static void setStart(String id, String name, String modle, String extraModle, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        array.put(NameProfile.toHexName(name));
        array.put(modle);
        array.put(extraModle);
        sendMethod(id, "set_start", array, handler);

    }

    public static void setEnd(final String id, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        // FORM followed by "1" is the same argument list setFactoryReset sends; only the method
        // name differs.
        array.put(FORM);
        array.put("1");
        sendMethod(id, "cancel_cooking", array, handler);
    }

    public static void setFactoryReset(final String id, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        array.put(FORM);
        array.put("1");
        sendMethod(id, "set_factory_reset", array, handler);
    }

    public static void getStepCookData(final String id, final CommonHandler<String> handler) {

        final JSONArray array = new JSONArray();
        sendMethod(id, "get_step_cookdata", array, handler);
    }


    /**
     * Sends four slots: "00", the stop flag as "01" or "00", the step number in hex, and "00".
     */
    public static void setInteraction(final String id, boolean isStopCook,int stepNum, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        array.put("00");
        array.put(isStopCook?"01":"00");
        // Lowercase hex padded to two digits, e.g. stepNum 10 gives "0a" and 255 gives "ff".
        // Values of 256 or more give three digits, and -1 gives "ffffffff".
        array.put(String.format("%02x",stepNum));
        array.put("00");
        sendMethod(id, "set_interaction", array, handler);
    }


    public static void getTempHistory(String id, CommonHandler<String> handler) {
        // Takes no parameters; the device ID alone selects the target.
        sendMethod(id, "get_temp_history", new JSONArray(), handler);

    }

    public static void getProp(String id, List<String> array, CommonHandler handler) {
        final JSONArray jsonArray = new JSONArray();
        // Copies each property name in order. An empty list sends get_prop with no parameters, and
        // a null list throws before anything is sent.
        for (String value : array) {
            jsonArray.put(value);
        }
        sendMethod(id, "get_prop", jsonArray, handler);
    }

    public interface CommonHandler<T> {
        public void onSucceed(T result);
        public void onFailed(int errorCode, String errorMsg);
    }

}
