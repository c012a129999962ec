/*
 * Wraps one device's commands as static calls that each build a JSONArray of string parameters and
 * pass it, with a method name, to sendMethod. sendMethod fails at once with -999 when ZWZManager
 * has no device manager; otherwise it forwards the call and re-posts the binder callbacks to the
 * mainThread executor. The control commands (pause, resume, next step, continue, cancel, weight
 * cancel and factory reset) lead with the FORM prefix, and some of them add "1". Media updates
 * send a single URL, and weight charging takes either a list or a JSON array string.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import java.util.List;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设备命令辅助类
 */

public class IHCookerDevice {

    /**
     * Fixed prefix. It is sent first by the control commands and prepended to the two-digit index
     * in setDelMenu. Its value differs from EvneViaDevice's FORM.
     */
    private static final String FORM = "030107";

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
            if (ZWZManager.getDeviceManager() == null) {
                // This failure is delivered synchronously on the caller's thread before any
                // callback is registered. The handler must be non-null.
                handler.onFailed(-999, "服务未绑定");
                return;
            }
            ZWZManager.getDeviceManager().sendMethod(id, method, array, new ISendMethodHandler.Stub() {
                @Override
                public void onSucceed(final String result) throws RemoteException {
                    // Callbacks come through the ISendMethodHandler.Stub, possibly on a binder
                    // thread, so they move to the mainThread executor before the handler runs.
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
     * 设置菜单
     * @param id
     * @param name
     * @param modle
     * @param isUpdate
     * @param handler
     */
    public static void setMenu(String id, String name, String modle, boolean isUpdate, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        // The name is encoded with toHexName. The third slot is "1" for an update and "0" for a
        // new menu.
        array.put(NameProfile.toHexName(name));
        array.put(modle);
        array.put(isUpdate ? "1" : "0");
        sendMethod(id, "set_menu", array, handler);
    }


    /**
     * 删除菜单
     * @param id
     * @param index
     * @param isTwelve
     * @param handler
     */
    public static void setDelMenu(final String id, int index, boolean isTwelve, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        // e.g. index 5 gives "03010705" and index 12 gives "03010712". An index of 100 or more
        // adds a third digit.
        array.put(FORM + String.format("%02d", index));
        array.put(isTwelve ? "1" : "0");

        sendMethod(id, "set_delete", array, handler);
    }

    /**
     * 开始执行菜单
     * @param id
     * @param name
     * @param modle
     * @param handler
     */
    public static void setStart(final String id, String name, String modle, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        array.put(NameProfile.toHexName(name));
        array.put(modle);
        sendMethod(id, "set_start", array, handler);
    }

    public static void setPause(final String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // Sends FORM then "1". setPlay, setEnd and setFactoryReset send the same pair and differ
        // only in method name.
        array.put(FORM);
        array.put("1");
        sendMethod(id, "pause_cooking", array, handler);
    }

    public static void setPlay(final String id, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        array.put(FORM);
        array.put("1");
        sendMethod(id, "recover_cooking", array, handler);
    }

    public static void setNextStep(final String id, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        array.put(FORM);
        // Sends only FORM, without the "1" that pause and resume add. setContinueCook and
        // setEndWeight use the same single-argument form.
        sendMethod(id, "set_next_step", array, handler);


    }

    public static void setContinueCook(final String id,CommonHandler handler){
        final JSONArray array = new JSONArray();
        array.put(FORM);
        sendMethod(id,"set_continue_cook",array,handler);
    }


    public static void setEnd(final String id, final CommonHandler<String> handler) {

        final JSONArray array = new JSONArray();
        array.put(FORM);
        array.put("1");
        sendMethod(id, "cancel_cooking", array, handler);
    }

    public static void setEndWeight(final String id, final CommonHandler<String> handler){
        final JSONArray array = new JSONArray();
        array.put(FORM);
        sendMethod(id, "cancel_weight", array, handler);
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


    public static void setInteraction(final String id, final CommonHandler<String> handler) {
        final JSONArray array = new JSONArray();
        // Sends set_interaction with no parameters, while setOpenMisc sends the same method with
        // one flag.
        sendMethod(id, "set_interaction", array, handler);
    }


    public static void setOpenMisc(String id, boolean bOpen, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // true maps to "00" and false to "01". String.format has no arguments here, so the literal
        // comes back unchanged.
        array.put(String.format(bOpen ? "00" : "01"));
        sendMethod(id, "set_interaction", array, handler);
    }

    public static void setWeight(final String id, List<String> array, final CommonHandler handler) {
        // new JSONArray(Collection) takes the list elements in order as the weight parameters.
        sendMethod(id, "set_weight_charge", new JSONArray(array), handler);
    }


    /**
     * The string must be a JSON array literal such as ["a","b"]. If parsing fails, the stack trace
     * is printed, nothing is sent and handler.onFailed is called.
     */
    public static void setWeight(final String id, String array, final CommonHandler handler) {
        try {
            sendMethod(id, "set_weight_charge", new JSONArray(array), handler);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onFailed(-999, "is exception");
        }
    }

    public static void setMisc(final String id, String url, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // The URL is the only parameter. setText and setImages send the same shape to
        // http_update_word and http_update_Image.
        array.put(url);
        sendMethod(id, "http_update_audio", array, handler);
    }

    public static void setText(String id, String url, CommonHandler handler) {

        final JSONArray array = new JSONArray();
        array.put(url);
        sendMethod(id, "http_update_word", array, handler);
    }

    public static void setImages(String id, String url, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        array.put(url);
        sendMethod(id, "http_update_Image", array, handler);
    }


    public static void getProp(String id, List<String> array, CommonHandler handler) {
        final JSONArray jsonArray = new JSONArray();
        // Copies property names in order. An empty list sends get_prop with no parameters.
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
