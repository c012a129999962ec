/*
 * Builds JSONArray argument lists for one device's commands and sends each one by method name
 * through sendMethod: start, cancel, halfway feed, menu add or update, menu delete and factory
 * reset. sendMethod checks that the device manager is bound, forwards the call with an
 * ISendMethodHandler callback and re-posts the result to the mainThread executor. Unlike the other
 * helpers here, every path checks handler for null, so a caller may pass null to send without
 * waiting for a reply. Menu names go through NameProfile.stringToGBKForEPName and then formatAdd0
 * with 28 before they are sent.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.profile.NameProfile;

import org.json.JSONArray;

public class EPCookerDevice {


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
                // A null handler is allowed on every path. When no manager is bound, nothing is
                // sent.
                if (handler != null) {
                    handler.onFailed(-999, "服务未绑定");
                }
                return;
            }
            ZWZManager.getDeviceManager().sendMethod(id, method, array, new ISendMethodHandler.Stub() {
                @Override
                public void onSucceed(final String result) throws RemoteException {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.onSucceed(result);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final int errorCode, final String errorMsg) throws RemoteException {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.onFailed(errorCode, errorMsg);
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException from the send call becomes onFailed(-999, "is exception") on the
            // caller's thread.
            if (handler != null) {
                handler.onFailed(-999, "is exception");
            }
        }
    }

    /**
     * @param id    设备DID
     * @param icon  开始烹饪 菜单
     * @param modle 菜单值
     */
    public static void startCooking(String id, String icon, String modle, final CommonHandler handler) {
        JSONArray array = new JSONArray();
        // A null icon puts null in the first slot without calling NameProfile. Otherwise the
        // result of stringToGBKForEPName is passed to formatAdd0 with 28 and false. The name comes
        // first and modle second.
        array.put(icon == null ? null : NameProfile.formatAdd0(28, NameProfile.stringToGBKForEPName(icon), false));
        array.put(modle);
        sendMethod(id, "set_start", array, handler);
    }

    /**
     * 停止烹饪
     *
     * @param id      设备DID
     * @param handler
     */
    public static void stopCooking(String id, final CommonHandler handler) {

        // Sent with an empty parameter list, unlike the FORM-based cancel in IHCookerDevice and
        // EvneViaDevice.
        final JSONArray array = new JSONArray();

        sendMethod(id, "cancel_cooking", array, handler);

    }


    /**
     * 开始半程投喂
     *
     * @param id
     * @param handler
     */
    public static void startHalfwayFeed(String id, final CommonHandler handler) {

        final JSONArray array = new JSONArray();

        // Halfway feed sends set_open with no parameters, so the device ID alone selects the
        // target.
        sendMethod(id, "set_open", array, handler);
    }

    /**
     * 添加菜谱
     *
     * @param id      设备DID
     * @param icon     菜单
     * @param json     菜单值
     * @param isUpdate 是否修改 true为修改 false为添加
     * @param handler
     */
    public static void setDeviceShow(final String id, String icon, String json, boolean isUpdate, final CommonHandler<String> handler) {


        final JSONArray array = new JSONArray();
        // The name uses the same null handling and encoding as startCooking.
        array.put(icon == null ? null : NameProfile.formatAdd0(28, NameProfile.stringToGBKForEPName(icon), false));
        array.put(json);
        // The third slot is "1" when isUpdate is true (change an existing entry) and "0" when
        // adding a new one.
        array.put(isUpdate ? "1" : "0");
        sendMethod(id, "set_menu", array, handler);
    }


    /**
     * 删除菜谱
     *
     * @param id
     * @param index    所占的菜单编号
     * @param isTwelve
     * @param handler
     */
    public static void deleteDeviceShow(final String id, int index, boolean isTwelve, final CommonHandler<String> handler) {

        final JSONArray array = new JSONArray();
        // The index is sent as plain decimal with no padding or prefix, e.g. 3 gives "3" and 12
        // gives "12". EvneViaDevice and IHCookerDevice instead prefix a padded index with FORM.
        array.put(String.valueOf(index));
        array.put(isTwelve ? "1" : "0");
        sendMethod(id, "set_delete", array, handler);
    }

    /**
     * 恢复出产设置
     *
     * @param id 设备ID
     * @param handler
     */
    public static void reset(String id, CommonHandler handler) {
        final JSONArray array = new JSONArray();
        // Always sends the single argument "01".
        array.put("01");
        sendMethod(id, "set_factory_reset", array, handler);
    }

    /**
     * Each helper class declares its own CommonHandler, so a handler of this type can't be passed
     * to the other classes' methods.
     */
    public interface CommonHandler<T> {
        public void onSucceed(T result);

        public void onFailed(int errorCode, String errorMsg);
    }


}
