/*
 * Wraps the CMIOT singleton in one shared facade that keeps three in-memory device tables and
 * turns CMIOT's ICommonHandler callbacks into the simpler CommonHandler, CompletionHandler and
 * DeviceHandler interfaces declared at the end. openMiot must run first, because it stores the
 * Context that the login, logout and scan paths use to send broadcasts. getWanDevices fills
 * devices and miIotDevices from the cloud list, and startScan fills localDevices and miIotDevices
 * from a local scan. Most per-device operations look up their CMDevice by did in miIotDevices
 * before forwarding to CMIOT. clearMiotUserInfo empties all three tables on logout.
 */
package evnevia.iot.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import evnevia.core.utils.SPUtils;
import evnevia.iot.BuildConfig;
import evnevia.iot.CMIOT;
import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.adapter.IOTAdapter;
import evnevia.iot.common.manager.UserManager;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMSubscribeData;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.device.Firmware;
import evnevia.core.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CiotManager {
    public static final String ACTION_GET_LOCAL_DEVICES = "ACTION_GET_LOCAL_DEVICES";
    public static final String ACTION_GET_LOCAL_DEVICES_ERROR = "ACTION_GET_LOCAL_DEVICES_ERROR";

    private static final CiotManager ourInstance = new CiotManager();
    /**
     * Cloud device list keyed by did. Each successful getWanDevices(DeviceHandler) clears and
     * rebuilds it, and getDevice and the no-arg getWanDevices read it.
     */
    private Hashtable<String, CMDevice> devices = new Hashtable<>();
    /**
     * Devices from the latest local scan, keyed by hash(did); every startScan clears it before
     * scanning.
     */
    private Hashtable<String, CMDevice> localDevices = new Hashtable<>();
    /**
     * Lookup table for the per-device calls. Cloud devices are added by did and scan results by
     * address, and entries leave only through unBindDevice or clearMiotUserInfo, so it accumulates
     * across refreshes.
     */
    private Hashtable<String, CMDevice> miIotDevices = new Hashtable<>();
    /**
     * Set only by openMiot. The login and logout methods dereference it without a check, so
     * openMiot must have been called before them.
     */
    private Context mContext;


    public static CiotManager getInstance() {
        return ourInstance;
    }

    private CiotManager() {
    }


    /**
     * Returns the live table rather than a copy, so callers see later refreshes and any change
     * they make alters the manager's own state.
     */
    public Hashtable<String, CMDevice> getDevicesList() {
        return devices;
    }

    public void openMiot(Context context) {
        this.mContext = context;
        CMIOT.getInstance().initialize(context);
    }

    /**
     * openId is read and discarded. expiresIn is passed on unchanged as the expiry. Adapter "0" is
     * used without the null check that setMiotUserInfo applies.
     */
    public void saveMiotUserInfo(JSONObject json) {
        LogUtil.d(json.toString());
        String userId = json.optString("userId", "");
        json.optString("openId", "");
        String access_token = json.optString("accessToken");
        long expires_at = json.optLong("expiresIn");
        String key = json.optString("macKey");
        String alg = json.optString("macAlgorithm");
        IOTAdapter adapter = CMIOT.getInstance().getAdapter().get("0");
        adapter.savePeople(access_token, userId, expires_at, key, alg);
        Intent intent = new Intent();
        intent.setAction("com.evnovo.evnevia.user.login");
        // The broadcast carries no extras; receivers only learn that credentials were stored.
        mContext.sendBroadcast(intent);
    }

    public void setMiotUserInfo(String access_token, long expires_at, String key, String alg, String userId) {
        IOTAdapter adapter = CMIOT.getInstance().getAdapter().get("0");
        if (adapter != null) {
            adapter.savePeople(access_token, userId, expires_at, key, alg);
        }
        Intent intent = new Intent();
        intent.setAction("com.evnovo.evnevia.user.login");
        mContext.sendBroadcast(intent);
    }

    public void setMiotUserInfo(String access_token, String userId) {
        // The default expiry is 3*24*60*60 = 259200 (three days if read as seconds), with an empty
        // key and HmacSHA1 as the algorithm.
        setMiotUserInfo(access_token, 3 * 24 * 60 * 60, "", "HmacSHA1", userId);
    }

    public void clearMiotUserInfo() {
        // Deletes adapter "0" credentials and then drops every cached device, so per-device
        // lookups miss until the next fetch or scan.
        CMIOT.getInstance().getAdapter().get("0").deletePeople();
        devices.clear();
        miIotDevices.clear();
        localDevices.clear();
        Intent intent = new Intent();
        intent.setAction("com.evnovo.evnevia.user.logout");
        mContext.sendBroadcast(intent);
    }

    public void setTokitUserInfo(String userId, String accessToken) {
        UserManager.getInstance().save(accessToken, userId);
    }

    public void clearTokitUserInfo() {
        // Clears only adapter "1". setTokitUserInfo stores its data through UserManager instead of
        // an adapter.
        CMIOT.getInstance().getAdapter().get("1").deletePeople();
    }

    /**
     * Finds the device by did in miIotDevices, so only devices already loaded by a fetch or scan
     * can be reached. The success object is handed on as its toString() text, and the JSONObject
     * overload below does the same.
     */
    public void sendMethod(String did, String method, JSONArray params, CommonHandler handler) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().callMethod(device, method, params, new ICommonHandler() {
            @Override
            public void onSucceed(Object o) {
                handler.onSucceed(o.toString());
            }

            @Override
            public void onFailed(int result, String msg) {
                handler.onFailed(result, msg);
            }
        });
    }

    public void sendMethod(String did, String method, JSONObject params, CommonHandler handler) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().callMethod(device, method, params, new ICommonHandler() {

            @Override
            public void onSucceed(Object o) {
                handler.onSucceed(o.toString());
            }

            @Override
            public void onFailed(int result, String msg) {
                handler.onFailed(result, msg);
            }
        });
    }

    public CMDevice getDevice(String did) {
        return devices.get(did);
    }

    public void getWanDevices(final DeviceHandler callback) {
        // On success the token-state flag is reset to false. devices is rebuilt from scratch while
        // miIotDevices is only added to. getProps is requested for each device with a null
        // handler, and the caller then gets an unsorted copy of the values.
        CMIOT.getInstance().fetchDeviceListCallback(new ICommonHandler<java.util.List<CMDevice>>() {
            @Override
            public void onSucceed(List<CMDevice> list) {
                SPUtils.getInstance().putXMTokenState(false);
                if (BuildConfig.DEBUG) {
                    Log.i("CiotManagegetWanDevices", list.toString());
                }
                devices.clear();
                for (CMDevice device : list) {
                    devices.put(device.getDid(), device);
                    miIotDevices.put(device.getDid(), device);
                    if (!device.isOnline()) {
                        // Offline devices get level 999 before they reach any caller.
                        device.setLevel(999);
                    }

                    // getProps reads miIotDevices, so it must come after the put above; otherwise
                    // the lookup would miss a newly listed device.
                    getProps(device.getDid(), null);
                }
                // The list is in Hashtable iteration order; use the no-arg getWanDevices for a
                // sorted list.
                callback.onSucceed(new ArrayList<CMDevice>(devices.values()));
            }

            @Override
            public void onFailed(int result, String msg) {
                // The caller is notified first. Only code -13 then sets the token-state flag to
                // true; other failures leave the flag unchanged.
                callback.onFailed(result, msg);
                if (result == -13) {
                    SPUtils.getInstance().putXMTokenState(true);
                }
            }
        });
    }

    public List<CMDevice> getLocalDevices() {
        // Returns a fresh copy, so changing the list does not touch localDevices.
        return new ArrayList<>(localDevices.values());
    }

    public List<CMDevice> getWanDevices() {
        List<CMDevice> list = new ArrayList<>(devices.values());
        // Sorts a copy by CMDevice's natural ordering and leaves devices itself untouched.
        Collections.sort(list);
        return list;
    }

    public void startScan() {
        // Cleared before the scan starts, so a failed scan leaves it empty.
        localDevices.clear();
        CMIOT.getInstance().startScan(new ICommonHandler<List<CMDevice>>() {
            @Override
            public void onSucceed(List<CMDevice> list) {
                LogUtil.d("onSucceed result data=[" + list.size() + "]");
                for (CMDevice device : list) {
                    // Scan results enter miIotDevices under their address, while cloud devices are
                    // keyed by did.
                    miIotDevices.put(device.getAddress(), device);
                    localDevices.put(hash(device.getDid()), device);
                }
                // The intent carries no data; receivers read the results back through
                // getLocalDevices. If openMiot never ran, mContext is null, no broadcast is sent
                // and only the tables change.
                Intent intent = new Intent(ACTION_GET_LOCAL_DEVICES);
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            }

            @Override
            public void onFailed(int result, String msg) {
                LogUtil.d("onFailed result code=[" + result + "], msg=[" + msg + "]");
                Intent intent = new Intent(ACTION_GET_LOCAL_DEVICES_ERROR);
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            }
        });
    }

    public void stopScan() {
        CMIOT.getInstance().stopScan();
    }

    public void connectToCloud(CMDevice device, final CompletionHandler callback) {
        CMIOT.getInstance().connectToCloud(device, new ICommonHandler() {
            @Override
            public void onSucceed(Object o) {
                callback.onSucceed();
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void editDeviceName(CMDevice device, String name, final CompletionHandler callback) {
        // With a null device the method returns and the callback is never invoked.
        if (device == null) {
            return;
        }
        CMIOT.getInstance().modifyDeviceName(device, name, new ICommonHandler() {
            @Override
            public void onSucceed(Object o) {
                callback.onSucceed();
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void unBindDevice(final String did, final CompletionHandler callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().unbindDevice(device, new ICommonHandler() {
            @Override
            public void onSucceed(Object o) {
                // Entries are removed only after the server confirms the unbind; a scanned entry
                // in localDevices stays.
                miIotDevices.remove(did);
                devices.remove(did);
                callback.onSucceed();
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void shareDevice(String did, String targetId, final CompletionHandler callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().shareDevice(targetId, device, new ICommonHandler() {

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed();
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void getSharedRequests(final CommonHandler<List<CMSharedDevice>> callback) {
        CMIOT.getInstance().fetchShared(new ICommonHandler<List<CMSharedDevice>>() {

            @Override
            public void onSucceed(List<CMSharedDevice> o) {
                callback.onSucceed(o);
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void setSharedRequest(CMSharedDevice device, final CommonHandler callback) {
        // One handler serves both branches and passes the result object on unchanged.
        ICommonHandler handler = new ICommonHandler() {

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed(o);
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        };
        // Only the accept status sends an accept; every other status sends a reject, so the caller
        // sets the status before calling.
        if (device.getStatus() == CMDeviceShareStatus.accept) {
            CMIOT.getInstance().acceptShareRequest(device, handler);
        } else {
            CMIOT.getInstance().rejectShareRequest(device, handler);
        }
    }

    public void querySharedUsers(String did, final CommonHandler<List<CMShareUser>> callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().fetchSharedUsersOfDevice(device, new ICommonHandler<List<CMShareUser>>() {
            @Override
            public void onSucceed(List<CMShareUser> shareUsers) {
                callback.onSucceed(shareUsers);
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void cancelDevcieShare(String did, CMShareUser user, final CompletionHandler callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().cancelShareDevice(device, user, new ICommonHandler() {

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed();
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void queryXmUserInfo(String userId, String accessToken, final CommonHandler<CMAvatarInfo> callback) {
        CMIOT.getInstance().getUserProfile(userId, accessToken, new ICommonHandler<CMAvatarInfo>() {
            @Override
            public void onSucceed(CMAvatarInfo info) {
                callback.onSucceed(info);
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void getFirmwareNet(String did, final CommonHandler<Firmware> callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().checkDeviceFirmwareVersion(device, new ICommonHandler<CMVersion>() {
            @Override
            public void onSucceed(CMVersion cmVersion) {
                // Copies the current, latest and description fields from CMVersion into a new
                // Firmware.
                Firmware firmware = new Firmware();
                firmware.setCurrentVersion(cmVersion.getCurr());
                firmware.setDescription(cmVersion.getDesp());
                firmware.setLatestVersion(cmVersion.getLatest());
                // isUpdate is read after the three setters, so the latest flag reflects the
                // versions just set.
                boolean isSameVersion = !firmware.isUpdate();
                firmware.setLatest(isSameVersion);
                callback.onSucceed(firmware);
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void getFirmwareProgress(String did, final CommonHandler<Integer> callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().checkDeviceOTAProgress(device, new ICommonHandler<CMVersion>() {
            @Override
            public void onSucceed(CMVersion cmVersion) {
                final String progress = cmVersion.getOta_progress();
                int p = 0;
                // Any progress that is null, non-numeric or out of int range becomes 0. For
                // example "45" gives 45, "45%" fails the digit check and gives 0, and
                // "99999999999" passes the check but parseInt throws, so it also gives 0.
                if (progress != null && TextUtils.isDigitsOnly(progress)) {
                    try {
                        p = Integer.parseInt(progress);
                    } catch (NumberFormatException ignored) {
                    }
                }
                callback.onSucceed(p);
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void updateFirmware(String did, final CompletionHandler callback) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().updateDeviceFirmware(device, new ICommonHandler() {
            @Override
            public void onSucceed(Object o) {
                callback.onSucceed();
            }

            @Override
            public void onFailed(int result, String msg) {
                callback.onFailed(result, msg);
            }
        });
    }

    public void subscribeDevice(String did, CompatibleSubscribe callback) {
        CMDevice device = miIotDevices.get(did);
        // The CompatibleSubscribe itself is registered, so each pushed message arrives through its
        // onMessage.
        CMIOT.getInstance().subscribeDevice(device, callback);
    }

    public void unsubscribeDevice(String did) {
        CMDevice device = miIotDevices.get(did);
        CMIOT.getInstance().unsubscribeDevice(device);
    }

    public void getProps(String did, ISubscribeHandler callback) {
        CMDevice device = miIotDevices.get(did);
        // An unknown did does nothing. The refresh in getWanDevices passes a null handler.
        if (device != null)
            CMIOT.getInstance().getProps(device, callback);
    }

    /**
     * Key for localDevices: the did itself, so a device seen twice keeps one entry. An empty or
     * null did gets a fresh random key, so devices without a did do not overwrite each other.
     */
    public String hash(String did) {
        if (TextUtils.isEmpty(did)) {
            return UUID.randomUUID().toString();
        }
        return did;
    }


    /**
     * Unpacks each CMSubscribeData into its result string, did and model, and hands them to
     * sendMessage.
     */
    public abstract static class CompatibleSubscribe implements ISubscribeHandler {

        @Override
        public void onMessage(CMSubscribeData msg) {
            String id = msg.getDid();
            String model = msg.getModel();
            this.sendMessage(msg.getResult(), id, model);
        }

        public abstract void sendMessage(String jsonObject, String did, String model);
    }

    public interface CommonHandler<T> {
        void onSucceed(T obj);

        void onFailed(int code, String msg);
    }

    /**
     * Used for operations whose success carries no data; the result object from CMIOT is dropped.
     */
    public interface CompletionHandler {
        void onSucceed();

        void onFailed(int code, String msg);
    }

    /**
     * Success receives the whole refreshed cloud list at once.
     */
    public interface DeviceHandler {
        void onSucceed(List<CMDevice> devices);

        void onFailed(int code, String msg);
    }
}
