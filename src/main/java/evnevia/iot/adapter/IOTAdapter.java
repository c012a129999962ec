/*
 * Declares the operations an IoT cloud backend must provide: login state and stored session,
 * device scanning and Wi-Fi provisioning, the device list, renaming, property calls and
 * subscriptions, firmware checks and updates, and device sharing. Most operations report results
 * through ICommonHandler or ISubscribeHandler arguments rather than return values.
 */
package evnevia.iot.adapter;

import android.content.Context;

import java.util.List;

import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * evnevia 抽象接口
 */
public interface IOTAdapter {
    String getIotType();

    /**
     * Takes a Context; the other operations are declared with no Context parameter.
     */
    void initialize(Context context);

    boolean isLogin();

    void connectToCloud(CMDevice device, ICommonHandler iCommonHandler);

    void startScan(ICommonHandler<List<CMDevice>> iCommonHandler);

    void stopScan();

    /**
     * The ssid and pwd are the home network credentials the device is to join.
     */
    void startConnect(CMDevice device, String ssid, String pwd, ICommonHandler iCommonHandler);

    void fetchDeviceListWith(ICommonHandler<List<CMDevice>> iCommonHandler);

    void modifyDeviceName(CMDevice device, String name, ICommonHandler iCommonHandler);

    void subscribeDevice(CMDevice device, ISubscribeHandler iSubscribeHandler);

    /**
     * The single-JSONObject and JSONArray overloads are picked by the static type of the argument
     * at the call site.
     */
    void callMethod(CMDevice device, String method, JSONObject prop, ICommonHandler iCommonHandler);

    void callMethod(CMDevice device, String method, JSONArray props, ICommonHandler iCommonHandler);

    void getProps(CMDevice device, ISubscribeHandler iSubscribeHandler);

    void unsubscribeDevice(CMDevice device);

    void getUserProfile(String id, ICommonHandler<CMAvatarInfo> iCommonHandler);

    /**
     * Stores the session fields of an access token (user id, lifetime, MAC key and algorithm);
     * deletePeople takes no arguments.
     */
    void savePeople(String accessToken, String userId, long expiresIn, String macKey, String macAlgorithm);

    void deletePeople();

    /**
     * Paired with unsubscribeDeviceOTAProgress, as subscribeDevice is with unsubscribeDevice.
     */
    void subscribeDeviceOTAProgress(CMDevice device, ISubscribeHandler iCommonHandler);

    void unsubscribeDeviceOTAProgress(CMDevice device);
    void checkDeviceFirmwareVersion(CMDevice device, ICommonHandler<CMVersion> iCommonHandler);

    void updateDeviceFirmware(CMDevice device, ICommonHandler iCommonHandler);

    /**
     * 设备分享相关
     *
     * @param userId
     * @param cmDevice
     * @param iCommonHandler
     */
    void shareDevice(String userId, CMDevice cmDevice, ICommonHandler iCommonHandler);

    void unbindDevice(CMDevice cmDevice, ICommonHandler iCommonHandler);

    void fetchShared(ICommonHandler<List<CMSharedDevice>> handler);

    void fetchSharedUsersOfDevice(CMDevice cmDevice, ICommonHandler<List<CMShareUser>> iCommonHandler);

    /**
     * Takes a CMSharedDevice, the same type fetchShared returns, and so does rejectShareRequest.
     */
    void acceptShareRequest(CMSharedDevice shareRequest, ICommonHandler iCommonHandler);

    void rejectShareRequest(CMSharedDevice shareRequest, ICommonHandler iCommonHandler);

    /**
     * Takes the device and one CMShareUser, the same type that fetchSharedUsersOfDevice lists.
     */
    void cancelShareDevice(CMDevice cmDevice, CMShareUser user, ICommonHandler iCommonHandler);

}
