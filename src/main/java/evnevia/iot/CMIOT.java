/*
 * Routes device, sharing, firmware, control and subscription calls to the platform adapter
 * registered for each device's type. Adapters live in one Hashtable keyed by type string;
 * initialize() registers the two built-in adapters and initializes all registered ones, and
 * routing calls need it (or putAdapter) first. Single-device calls look up the adapter by the
 * device's getIotType(). List, shared-device and scan calls instead iterate over every adapter and
 * usually skip those not logged in. The getSubscribeData and getSpecSubscribeData helpers only
 * reshape platform property data into CMSubscribeData.
 */
package evnevia.iot;

import android.content.Context;

import com.mi.iot.common.instance.Property;

import java.util.Hashtable;
import java.util.List;

import evnevia.iot.adapter.IOTAdapter;
import evnevia.iot.ciot.CIOTAdapter;
import evnevia.iot.common.device.UserDevice;
import evnevia.iot.common.device.UserShareDevice;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMSubscribeData;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.miot.MIIOTAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CMIOT 是各 IOT 平台适配器（MIIOTAdapter、CIOTAdapter）的中间层，
 * 按设备的平台类型把上层调用分发到对应的适配器
 */

public class CMIOT {

    // 小米平台设备类型
    public static final String IOT_TYPE_MI = "0";
    /**
     * Second platform type key; fetchDeviceListCallback queries this adapter even when it is not
     * logged in.
     */
    public static final String IOT_TYPE_AL = "1";
    //设备离线错误码
    public static final String SPEC_OFFLINE_CODE = "011";

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static CMIOT sInstance;
    /**
     * Maps type string to adapter, one adapter per type; Hashtable rejects null keys, so an
     * adapter whose getIotType() is null throws on put.
     */
    private final Hashtable<String,IOTAdapter>  iotAdapter = new Hashtable<String, IOTAdapter>();

    /**
     * Checks sInstance once without a lock and again under the class lock, so only the first
     * callers pay for synchronization.
     */
    public static CMIOT getInstance() {
        if (null == sInstance) {
            synchronized (CMIOT.class) {
                if (null == sInstance) {
                    sInstance = new CMIOT();
                }
            }
        }
        return sInstance;
    }

    private CMIOT(){

    }

    /**
     * A second adapter with the same type replaces the first.
     */
    public void putAdapter(IOTAdapter adapter) {
        iotAdapter.put(adapter.getIotType(),adapter);
    }

    /**
     * Must run before any routing method, otherwise iotAdapter.get returns null and the call
     * throws NullPointerException.
     */
    public void initialize(Context context) {
        IOTAdapter miioTAdapter = new MIIOTAdapter();
        IOTAdapter ciotAdapter = new CIOTAdapter();
        putAdapter(miioTAdapter);
        putAdapter(ciotAdapter);
        // Initializes every registered adapter, including any added earlier through putAdapter,
        // and again on a repeated initialize call.
        for (IOTAdapter each : iotAdapter.values()) {
            each.initialize(context);
        }
    }

    public Hashtable<String, IOTAdapter> getAdapter() {
        return iotAdapter;
    }

    /**
     * One UserDevice, built from the whole adapter map and the callback, is handed to every
     * adapter that is asked for devices.
     */
    public void fetchDeviceListCallback(ICommonHandler<List<CMDevice>> callback) {
        UserDevice fetchDevice = new UserDevice(getAdapter(), callback);
        for (IOTAdapter adapter : getAdapter().values()) {
            // The type is compared by reference with IOT_TYPE_AL, not with equals; a matching
            // adapter is queried without the login check.
            if (IOT_TYPE_AL == adapter.getIotType()){
                adapter.fetchDeviceListWith(fetchDevice);
                continue;
            }
            // Adapters of other types are only asked for devices when logged in.
            if(!adapter.isLogin()){
                continue;
            }
            adapter.fetchDeviceListWith(fetchDevice);
        }
    }

    /**
     * Returns the login state of the first adapter whose type is the IOT_TYPE_MI reference, or
     * false when none matches.
     */
    public boolean isXiaoMSdkiLogin() {
        for (final IOTAdapter adapter : getAdapter().values()) {
            if (IOT_TYPE_MI == adapter.getIotType()){
                return adapter.isLogin();
            }
        }
        return false;
    }

    /**
     * As with device lists, one UserShareDevice is shared by all logged-in adapters; adapters not
     * logged in are skipped.
     */
    public void fetchShared(ICommonHandler<List<CMSharedDevice>> callback) {
        UserShareDevice fetchShared = new UserShareDevice(getAdapter(), callback);
        for (IOTAdapter adapter : getAdapter().values()) {
            if(!adapter.isLogin()){
                continue;
            }
            adapter.fetchShared(fetchShared);
        }
    }

    public void fetchDeviceNumberComplete(ICommonHandler<Integer> callback) {
    }

    /**
     * Routes by the given iotType, which must have a registered adapter.
     */
    public void getUserProfile(String userId,String iotType,ICommonHandler<CMAvatarInfo> callBack) {
        iotAdapter.get(iotType).getUserProfile(userId, callBack);
    }

    public void shareDevice(String userId, CMDevice info, final ICommonHandler callback){
        // A null device returns silently and the callback is never called; the methods below
        // follow the same rule.
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).shareDevice(userId, info, callback);
    }

    public void acceptShareRequest(CMSharedDevice info, final ICommonHandler handler) {
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).acceptShareRequest(info, handler);
    }

    public void rejectShareRequest(CMSharedDevice info, final ICommonHandler callback) {
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).rejectShareRequest(info, callback);
    }

    public void fetchSharedUsersOfDevice(CMDevice info, ICommonHandler<List<CMShareUser>> callback) {
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).fetchSharedUsersOfDevice(info, callback);
    }

    public void cancelShareDevice(CMDevice info, CMShareUser user, final ICommonHandler callback){
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).cancelShareDevice(info, user, callback);
    }

    public void checkDeviceFirmwareVersion(CMDevice device, ICommonHandler<CMVersion> handler) {
        if(null == device){
            return;
        }
        iotAdapter.get(device.getIotType()).checkDeviceFirmwareVersion(device, handler);
    }

    public void updateDeviceFirmware(CMDevice device, final ICommonHandler handler) {
        if(null == device){
            return;
        }
        // The wrapper forwards success data and failure code and reason unchanged, so handler must
        // be non-null when the adapter reports back.
        iotAdapter.get(device.getIotType()).updateDeviceFirmware(device, new ICommonHandler() {
                @Override
                public void onSucceed(Object data) {
                    handler.onSucceed(data);
                }

                @Override
                public void onFailed(int code, String reason) {
                    handler.onFailed(code,reason);
                }
            });
    }

    public void checkDeviceOTAProgress(CMDevice device, ICommonHandler handler) {
        if(null == device){
            return;
        }
        iotAdapter.get(device.getIotType()).checkDeviceFirmwareVersion(device, handler);
    }

    public void modifyDeviceName(CMDevice device, String newName,final ICommonHandler onCompletion) {
        if(null == device){
            return;
        }
        iotAdapter.get(device.getIotType()).modifyDeviceName(device, newName, onCompletion);
    }

    public void unbindDevice(CMDevice device,final ICommonHandler onCompletion) {
        if(null == device){
            return;
        }
        iotAdapter.get(device.getIotType()).unbindDevice(device, onCompletion);
    }

    /**
     * Routes by the explicit iotType argument rather than info.getIotType().
     */
    public void startConnect(CMDevice info, String iotType, String ciphertext, String password,final ICommonHandler callback){
        if(null == info){
            return;
        }
        iotAdapter.get(iotType).startConnect(info, ciphertext, password, callback);
    }

    public void connectToCloud(CMDevice info, ICommonHandler callback){
        if(null == info){
            return;
        }
        // Unlike the other routing methods, an unregistered type is ignored here instead of
        // throwing.
        IOTAdapter adapter = iotAdapter.get(info.getIotType());
        if(null != adapter) {
            adapter.connectToCloud(info,callback);
        }
    }

    public void getProps( CMDevice info,  final ISubscribeHandler callback){
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).getProps(info, callback);
    }

    /**
     * JSONArray parameters go to the adapter's array overload of callMethod.
     */
    public void callMethod(CMDevice info, String method, JSONArray params, final ICommonHandler callback) {
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).callMethod(info, method, params, callback);
    }

    /**
     * JSONObject parameters go to the adapter's object overload of callMethod.
     */
    public void callMethod(CMDevice info, String method, JSONObject params, final ICommonHandler callback) {
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).callMethod(info, method, params, callback);
    }

    /**
     * 此方法只做数据格式转换
     */
    public CMSubscribeData getSubscribeData(final List<Property> data, String deviceId, String model){
        // Status is always 0; only the result string differs between the two overloads.
        CMSubscribeData param = new CMSubscribeData();
        param.setStatus(0);
        param.setDid(deviceId);
        param.setModel(model);
        JSONObject properties = new JSONObject();
        // A null or empty list leaves properties empty, so result becomes "{}".
        if (null != data && data.size() > 0) {
            try {
                properties.put("code", 0);
                properties.put("message", "ok");
                JSONArray resultArr = new JSONArray();
                // Only the first property's value is used; for one property with value 25, result
                // holds code 0, message "ok" and result [25].
                resultArr.put(data.get(0).getValue());
                properties.putOpt("result", resultArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        param.setResult(properties.toString());
        return param;
    }

    /**
     * 此方法只做数据格式转换
     */
    public CMSubscribeData getSubscribeData(final String data, String deviceId, String model){
        CMSubscribeData param = new CMSubscribeData();
        param.setStatus(0);
        param.setDid(deviceId);
        param.setModel(model);
        param.setResult(data);
        return param;
    }

    /**
     * data must not be null, or the loop throws NullPointerException.
     */
    public CMSubscribeData getSpecSubscribeData(final String did, String model, final List<Property> data) {
        CMSubscribeData subscribeData = new CMSubscribeData();
        subscribeData.setStatus(0);
        try {
            subscribeData.setDid(did);
            subscribeData.setModel(model);
            JSONObject props = new JSONObject();
            subscribeData.setStatus(0);

            // Invalid properties are counted but their values are still written into props.
            int invalid = 0;
            for (Property pp : data) {
                if(!pp.isValueValid()){
                    invalid++;
                }
                // The pid is split on dots and needs at least three parts; shorter ids are skipped
                // without being written.
                String[] keys = pp.getPid().split("\\.");
                if(keys.length < 3){
                    continue;
                }
                // The key joins the second and third parts, so pid "a.2.1" gives key "2.1"; a
                // repeated key keeps the last value.
                String key = keys[1] + "." + keys[2];
                props.put(key, pp.getValue().toString());
            }
            // An empty list also gives 0 == 0, so the method returns null, as it does when every
            // property is invalid.
            if(invalid == data.size()){
                //若数据都为无效，则不上报
                subscribeData = null;
            }else {
                subscribeData.setData(props);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subscribeData;
    }
    /**
     * Routing needs a registered adapter for info's type, as in the other single-device calls.
     */
    public void subscribeDevice(CMDevice info, final ISubscribeHandler callback){
            if(null == info){
                return;
            }
        iotAdapter.get(info.getIotType()).subscribeDevice(info, callback);
    }

    public void unsubscribeDevice(CMDevice info){
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).unsubscribeDevice(info);
    }

    public void subscribeDeviceOTAProgress(CMDevice info, final ISubscribeHandler callback){
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).subscribeDeviceOTAProgress(info, callback);
    }

    public void unsubscribeDeviceOTAProgress(CMDevice info){
        if(null == info){
            return;
        }
        iotAdapter.get(info.getIotType()).unsubscribeDeviceOTAProgress(info);
    }

    /**
     * The same callback goes to every logged-in adapter that starts scanning.
     */
    public void startScan(final ICommonHandler<List<CMDevice>> callback){
        for (IOTAdapter adapter : iotAdapter.values()) {
            if(!adapter.isLogin()){
                continue;
            }
            adapter.startScan(callback);
        }
    }

    public void stopScan() {
        for (IOTAdapter adapter : iotAdapter.values()) {
            if(!adapter.isLogin()){
                continue;
            }
            adapter.stopScan();
        }
    }
}
