/*
 * Sends oven commands by building a JSONArray and passing it, with a method name, to sendMethod.
 * The commands are menu save and delete, start, stop, pause, resume, next step, factory reset,
 * video settings, recording, publishing, step data and bell. sendMethod reports -999 at once when
 * ZWZManager has no device manager; otherwise it forwards the call and re-posts the binder
 * callbacks to the mainThread executor. Stop, pause, resume and next step send no parameters,
 * while start puts a hex type code before the name and option. The CommonHandler here is not
 * generic, and its result is a String.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;

/**
 * 烤箱
 */
public class OvenCookerDevice {

    public static void sendMethod(String id, String method, JSONArray array, final CommonHandler handler) {
        try {
            if (ZWZManager.getDeviceManager() == null) {
                // This failure is delivered synchronously on the caller's thread. The handler must
                // be non-null.
                handler.onFailed(-999, "服务未绑定");
                return;
            }
            ZWZManager.getDeviceManager().sendMethod(id, method, array, new ISendMethodHandler.Stub() {
                @Override
                public void onSucceed(final String result) throws RemoteException {
                    // Binder callbacks are moved to the mainThread executor before the handler
                    // runs.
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
     * @param id     设备id
     * @param title  菜名称
     * @param model  模式
     * @param isEdit true编辑 false新增加
     */
    public static void setMenu(String id, String title, String model, boolean isEdit, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // The title is encoded with toHexName. The third slot is "1" when editing and "0" when
        // adding.
        array.put(NameProfile.toHexName(title));
        array.put(model);
        array.put(isEdit ? "1" : "0");
        sendMethod(id, "set_menu", array, handler);
    }

    /**
     * 删除菜谱
     *
     * @param id
     * @param index
     * @param isTwelve
     * @param handler
     */
    public static void setDelMenu(final String id, int index, boolean isTwelve, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // The index is sent as plain decimal with no padding or prefix. The isTwelve flag follows
        // as "1" or "0".
        array.put(String.valueOf(index));
        array.put(isTwelve ? "1" : "0");

        sendMethod(id, "set_delete", array, handler);
    }

    /**
     * 开始烹饪
     *
     * @param type     类型
     * @param id       设备id
     * @param knName   菜的名称
     * @param knOption 与菜单响应的值
     */
    public static void setStart(int type, final String id, String knName, String knOption, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // The type is sent as two-digit lowercase hex, e.g. 0 gives "00" and 26 gives "1a". Values
        // of 256 or more give three digits.
        array.put(String.format("%02x", type));
        array.put(NameProfile.toHexName(knName));
        array.put(knOption);
        sendMethod(id, "set_start", array, handler);
    }

    public static void setStart(final String id, String title, String model, final CommonHandler handler) {
        // Uses type 0, which is sent as "00".
        setStart(0, id, title, model, handler);
    }

    /**
     * 停止烹饪
     *
     * @param id
     * @param handler
     */
    public static void setEnd(final String id, final CommonHandler handler) {

        final JSONArray array = new JSONArray();

        sendMethod(id, "cancel_cooking", array, handler);

    }

    /**
     * 暂停
     *
     * @param id
     * @param handler
     */
    public static void setPause(final String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        sendMethod(id, "pause_cooking", array, handler);
    }

    /**
     * 恢复
     *
     * @param id
     * @param handler
     */
    public static void setRecoverCooking(final String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        sendMethod(id, "recover_cooking", array, handler);
    }

    /**
     * 下一步
     *
     * @param id
     * @param handler
     */
    public static void setNextStep(final String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        sendMethod(id, "set_next_step", array, handler);
    }


    public static void setFactoryReset(final String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // Sends a single "1", with no FORM prefix.
        array.put("1");
        sendMethod(id, "set_factory_reset", array, handler);
    }

    public static void getVideoProp(String id, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        sendMethod(id, "get_video_prop", array, handler);
    }


    /**
     * @param id
     * @param isOpen true开始录像
     * @param handler
     */
    public static void setRecord(String id, boolean isOpen, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // Unlike the other flags in this class, the recording flag goes in as the JSON number 1 or
        // 0, not a string.
        array.put(isOpen ? 1 : 0);
        sendMethod(id, "set_record", array, handler);
    }

    /**
     * 开启发布订阅
     *
     * @param id
     * @param handler
     */
    public static void setStartPublisher(String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // Publishing takes no parameters.
        sendMethod(id, "start_publisher", array, handler);
    }


    /**
     * Sends get_prop naming "get_step_cookdata", where IHCookerDevice and EvneViaDevice send
     * get_step_cookdata as the method itself.
     */
    public static void getStepCookData(String id,final CommonHandler handler){
        final JSONArray array = new JSONArray();
        array.put("get_step_cookdata");
        sendMethod(id, "get_prop", array, handler);
    }

    public static void setBell(String id, boolean isOpen, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // true maps to "00" and false to "01", sent as set_interaction. getBell queries the
        // property "bell" through get_prop.
        array.put(String.format(isOpen ? "00" : "01"));
        sendMethod(id, "set_interaction", array, handler);
    }

    public static void getBell(String id, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        array.put("bell");
        sendMethod(id, "get_prop", array, handler);
    }

    public static void setVideoProp(String id, String quality, final CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // The first slot is always "0", and the second encodes the quality.
        array.put("0");
        if ("1080P".equals(quality)) {
            array.put("0");
        } else if ("360P".equals(quality)) {
            array.put("1");
        } else if ("720P".equals(quality)) {
            array.put("2");
        }else{
            // Any other string, including null, falls back to "1", the same as 360P. e.g. "480P"
            // sends ["0","1"].
            array.put("1");
        }
        sendMethod(id,"set_video_prop",array,handler);
    }

    /**
     * This interface is not generic, unlike the other classes' handlers; onSucceed always takes a
     * String.
     */
    public interface CommonHandler {
        public void onSucceed(String result);

        public void onFailed(int errorCode, String errorMsg);
    }

}
