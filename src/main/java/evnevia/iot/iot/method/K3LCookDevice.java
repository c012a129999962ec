/*
 * Sends one cooker's commands by building a JSONArray of string parameters and calling sendMethod
 * with a method name. The commands are start, stop, bell, reset, menu save and delete, interaction
 * timing, weight info and property reads. sendMethod forwards to ZWZManager's device manager and
 * re-posts the success or failure callback to the mainThread executor. Names are encoded with
 * NameProfile.to3LHexName, and setMenu first cuts them to seven characters.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import java.util.List;

import evnevia.core.utils.AppExecutors;
import evnevia.core.utils.CookUtils;
import evnevia.core.utils.TextUtils;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;

public class K3LCookDevice {

    public static void sendMethod(final String id, String method, JSONArray array, final CommonHandler<String> handler){
        try {
            // Only a RemoteException is caught here. It reaches the handler as -999 "is exception"
            // on the caller's thread.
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

    /**
     * 开始烹饪
     *
     * @param id
     * @param name
     * @param modle
     * @param handler
     */
    public static void setStart(String id, String name, String modle, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // Unlike setMenu, the name is not cut to seven characters before encoding.
        array.put(NameProfile.to3LHexName(name));
        array.put(modle);
        sendMethod(id, "set_start", array, handler);
    }


    public static void setStop(final String id, final CommonHandler handler) {
        // Stopping takes no parameters.
        sendMethod(id, "cancel_cooking", new JSONArray(), handler);
    }

    public static void setOpenBell(String id, boolean isMur, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // The bell flag is "1" when isMur is true and "0" otherwise.
        array.put(isMur ? "1" : "0");
        sendMethod(id, "set_open_bell", array, handler);
    }

    public static void setReset(String id, boolean isD, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        array.put(isD ? "1" : "0");
        sendMethod(id, "set_factory_reset", array, handler);
    }


    public static void setDelete(String id, int delNum, boolean flag, CommonHandler handler) {

        final JSONArray array = new JSONArray();
        // The index is plain decimal with no padding or FORM-style prefix, e.g. 7 gives "7". The
        // flag follows as "1" or "0".
        array.put(String.valueOf(delNum));
        array.put(flag ? "1" : "0");
        sendMethod(id, "set_delete", array, handler);
    }

    public static void setMenu(String id, String name, String modle, boolean isAdd, CommonHandler handler) {
        // 菜名最多保留 7 个字符
        if (!TextUtils.isEmpty(name) && name.length() > 7) {
            // e.g. a nine-character name keeps its first seven. The cut happens before
            // to3LHexName, so the encoded value covers at most seven characters.
            name = name.substring(0, 7);
        }
        final JSONArray array = new JSONArray();
        array.put(NameProfile.to3LHexName(name));
        array.put(modle);
        // The third slot is "1" when isAdd is true and "0" otherwise.
        array.put(isAdd ? "1" : "0");
        sendMethod(id, "set_menu", array, handler);
    }

    public static void setInteraction(String id, boolean isSmall, int second, CommonHandler handler) {

        final JSONArray array = new JSONArray();
        array.put(isSmall ? "1" : "0");
        // Seconds are sent as two-digit lowercase hex, e.g. 30 gives "1e" and 90 gives "5a".
        // Values of 256 or more give three digits.
        array.put(String.format("%02x", second));
        sendMethod(id, "set_interation", array, handler);
    }

    /**
     * 克数修改
     */
    public static void setInfo(String id, boolean isWeight, int data, CommonHandler handler) {

        final JSONArray array = new JSONArray();
        // Sends four slots: "00", data through CookUtils.intToHex, "0F", then "00" when isWeight
        // is true and "01" otherwise.
        array.put("00");
        array.put(CookUtils.intToHex(data));
        array.put("0F");

        array.put(isWeight ? "00" : "01");
        sendMethod(id, "set_info", array, handler);

    }

    public static void getInfo(final String id, List<String> array, CommonHandler handler) {
        final JSONArray jsonArray = new JSONArray();
        // Copies the requested property names in order and sends them as get_prop parameters.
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
