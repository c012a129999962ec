/*
 * Implements IOTAdapter by forwarding each call to shared managers: DeviceManager for cloud
 * device, sharing and firmware operations, CMWifiManager for scanning, UserManager for the stored
 * login, and SubscribeManager for property and OTA subscriptions. initialize must run before any
 * other method, because it fills the manager fields; calling anything earlier dereferences null.
 * Results come back only through the handler passed in. Two methods adapt callback types:
 * connectToCloud turns a remote ICompletionHandler into an ICommonHandler, and unbindDevice wraps
 * the handler so it drops the subscription after a successful unbind.
 */
package evnevia.iot.ciot;

import android.content.Context;
import android.os.RemoteException;

import com.miot.api.ICompletionHandler;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.adapter.IOTAdapter;
import evnevia.iot.common.manager.CMWifiManager;
import evnevia.iot.common.manager.DeviceManager;
import evnevia.iot.common.manager.SubscribeManager;
import evnevia.iot.common.manager.UserManager;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;

import org.json.JSONArray;
import org.json.JSONObject;

public class CIOTAdapter implements IOTAdapter {

    private final String TAG = "CMTK." + CIOTAdapter.class.getSimpleName();

    /**
     * Set by initialize, and used by connectToCloud and to construct CMWifiManager.
     */
    private Context mContext;
    private CMWifiManager mCMWifiManager;
    private DeviceManager mDeviceManager;
    private UserManager mUserManager;

    @Override
    public void initialize(Context context) {
        this.mContext = context;
        mDeviceManager = DeviceManager.getInstance();
        mCMWifiManager = new CMWifiManager(mContext);
        mUserManager = UserManager.getInstance();
        // UserManager is initialized with the same context before any save, delete or isLogin call
        // goes through it.
        mUserManager.initialize(mContext);
    }

    @Override
    public void connectToCloud(final CMDevice device, final ICommonHandler handler) {
        // The Stub is a binder callback whose onSucceed carries no value, so the fixed string
        // "Success" is passed on; the failure code and message are forwarded unchanged.
        mDeviceManager.connectToCloud(mContext, device, new ICompletionHandler.Stub() {
            @Override
            public void onSucceed() throws RemoteException {
                handler.onSucceed("Success");
            }

            @Override
            public void onFailed(int i, String s) throws RemoteException {
                handler.onFailed(i, s);
            }
        });

    }

    @Override
    public void startConnect(CMDevice device, String ssid, String password, ICommonHandler handler) {

    }

    @Override
    public void startScan(ICommonHandler<List<CMDevice>> handler) {
        // Scan results arrive through handler as a list of CMDevice; stopScan ends the scan on the
        // same CMWifiManager.
        mCMWifiManager.scanProductWIFI(handler);
    }

    @Override
    public void stopScan() {
        mCMWifiManager.stopScan();
    }

    /**
     * Only the first two strings are used, and save receives them as (userId, accessToken). The
     * long and the last two strings are ignored.
     */
    @Override
    public void savePeople(String accessToken, String userId, long expiresIn, String macKey, String macAlgorithm) {
        mUserManager.save(userId, accessToken);
    }

    @Override
    public void deletePeople() {
        mUserManager.delete();
    }

    @Override
    public void fetchDeviceListWith(ICommonHandler<List<CMDevice>> handler) {
        mDeviceManager.fetchDeviceListCallback(handler);
    }

    @Override
    public void fetchShared(ICommonHandler<List<CMSharedDevice>> handler) {
        mDeviceManager.fetchShared(handler);
    }

    @Override
    public void getUserProfile(String phoneNo, ICommonHandler<CMAvatarInfo> handler) {
        mDeviceManager.getUserProfile(phoneNo, handler);
    }

    @Override
    public void shareDevice(String phoneNo, CMDevice device, ICommonHandler handler) {
        mDeviceManager.shareDevice(device, phoneNo, handler);
    }

    @Override
    public void acceptShareRequest(CMSharedDevice device, ICommonHandler handler) {
        mDeviceManager.acceptShareRequest(device, handler);
    }

    @Override
    public void rejectShareRequest(CMSharedDevice device, ICommonHandler handler) {
        mDeviceManager.rejectShareRequest(device, handler);
    }

    @Override
    public void fetchSharedUsersOfDevice(CMDevice device, ICommonHandler<List<CMShareUser>> handler) {
        mDeviceManager.fetchSharedUsersOfDevice(device, handler);
    }

    @Override
    public void cancelShareDevice(CMDevice device, CMShareUser user, ICommonHandler handler) {
        mDeviceManager.cancelShareDevice(device, user, handler);
    }

    @Override
    public void checkDeviceFirmwareVersion(CMDevice device, ICommonHandler<CMVersion> handler) {
        mDeviceManager.checkDeviceFirmwareVersion(device, handler);
    }

    @Override
    public void updateDeviceFirmware(CMDevice device, ICommonHandler handler) {
        mDeviceManager.updateDeviceFirmware(device, handler);
    }

    @Override
    public String getIotType() {
        // Fixed identifier of this adapter type, returned as the string "1".
        return "1";
    }

    @Override
    public void modifyDeviceName(CMDevice device, String nickName, ICommonHandler handler) {
        mDeviceManager.modifyDeviceName(device, nickName, handler);
    }

    @Override
    public void unbindDevice(final CMDevice device, final ICommonHandler handler) {

        mDeviceManager.unbindDevice(device, new ICommonHandler() {
            @Override
            public void onSucceed(Object obj) {
                // After the cloud unbind succeeds, the device is unsubscribed unless its model is
                // one of these two; for those two models the subscription is left in place. The
                // caller's handler is called afterward in both cases. On failure nothing is
                // unsubscribed.
                if (!"a19azGapha3".equals(device.getModel())
                        && !"joyami.automaticCooker.c2".equals(device.getModel())) {
                    unsubscribeDevice(device);
                }
                handler.onSucceed(obj);
            }

            @Override
            public void onFailed(int i, String s) {
                handler.onFailed(i, s);
            }
        });
    }

    @Override
    public void callMethod(CMDevice device, String method, JSONArray params, ICommonHandler commonHandler) {
        // Converts the JSON array to strings in index order using optString, so numbers and
        // booleans become their text form; for example [1, true, "a"] becomes ["1", "true", "a"].
        List<String> list = new ArrayList<>();
        for (int i = 0, len = params.length(); i < len; i++) {
            list.add(params.optString(i));
        }

        mDeviceManager.callMethod(device, method, list, commonHandler);
    }

    @Override
    public void callMethod(CMDevice device, String method, JSONObject params, ICommonHandler commonHandler) {
        // Object-shaped parameters are not handled: the handler always fails with code 0 and a
        // fixed message, and no request is sent.
        commonHandler.onFailed(0, "不支持");
    }

    @Override
    public void subscribeDevice(CMDevice device, ISubscribeHandler handler) {
        // Subscriptions go through the SubscribeManager singleton rather than a field, so they are
        // shared with every other user of that instance.
        SubscribeManager.getInstance().subscribeDevice(device, handler);
    }

    @Override
    public void unsubscribeDevice(CMDevice device) {
        SubscribeManager.getInstance().unsubscribeDevice(device);
    }

    @Override
    public void subscribeDeviceOTAProgress(CMDevice device, ISubscribeHandler subscribeHandler) {
        SubscribeManager.getInstance().subscribeDeviceOTAProgress(device, subscribeHandler);
    }

    @Override
    public void unsubscribeDeviceOTAProgress(CMDevice device) {
        SubscribeManager.getInstance().unsubscribeDeviceOTAProgress(device);
    }

    @Override
    public void getProps(CMDevice device, ISubscribeHandler collectDataHandler) {
        mDeviceManager.getProps(device, collectDataHandler);
    }

    @Override
    public boolean isLogin() {
        return mUserManager.isLogin();
    }
}
