/*
 * Bridges a React Native device plugin page to the native IoT layer. JS calls the @ReactMethod
 * entries, which forward to device, firmware, location and event-bus services and answer through a
 * callback, usually with a success boolean and a map. The current device lives in the cmDevice
 * field: setDevice sets it, and several methods replace it with a bean built from the map JS
 * passes. Page-level actions such as finishing, jumping, deleting, sharing and renaming are posted
 * as EventBus events, and a completed rename is pushed back to JS as a deviceNameChanged event.
 */
package com.velraria.reactnative.moudle;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.activity.IndexActivity;
import com.velraria.reactnative.bean.CallResultBean;
import com.velraria.reactnative.event.DeleteEvent;
import com.velraria.reactnative.event.DialogEvent;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.listener.IEditName;
import com.velraria.reactnative.utils.DataUtils;
import com.velraria.reactnative.utils.MapUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.ModifyPropertyHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.DiscoveryType;
import com.mi.iot.common.instance.Property;
import com.miot.api.MiotManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.LocationUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.iot.CMIOT;
import evnevia.iot.ICommonHandler;
import evnevia.iot.api.DeviceManager;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.device.Firmware;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.DeviceMoudle;
import evnevia.iot.server.SpecDeviceFactory;
import evnevia.iot.server.SpecDeviceProperty;
import evnevia.core.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Registered as a React Native module, and passed as the IEditName listener inside DialogEvent, so
 * its updateName runs the rename.
 */
public class CMDeviceModule extends ReactContextBaseJavaModule implements IEditName {

    /**
     * Device shared by every call. callMethod, checkDeviceFirmwareVersion, updateDeviceFirmware
     * and unbindDevice replace it with a bean built from the JS map, while the v2 property and
     * action methods read its spec did and model as they stand.
     */
    private CMDevice cmDevice;
    /**
     * Script text exported to JS through getConstants; null or empty is exported as an empty
     * string.
     */
    private String cookScript;
    /**
     * Kept for permission requests, the geocoder and emitting events back to JS.
     */
    private ReactApplicationContext reactContext;

    public CMDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Must be called before JS uses the module: getConstants exports this device, and the
     * map-converting methods use its runtime class as the bean type, so a null device there
     * throws.
     */
    public void setDevice(CMDevice cmDevice) {
        this.cmDevice = cmDevice;
    }

    public void setCookScript(String cookScript) {
        this.cookScript = cookScript;
    }

    @ReactMethod
    public void callMethod(ReadableMap readableMap, String operation, ReadableArray data, final Callback callback) {
        // A null map returns without invoking the callback, so JS gets no answer.
        if (readableMap == null) {
            return;
        }
        // The map becomes a bean of cmDevice's own runtime class, and that bean replaces the
        // shared device for all later calls.
        cmDevice = (CMDevice) MapUtils.mapToBean(readableMap.toHashMap(), cmDevice.getClass());
        DeviceManager deviceManager = ZWZManager.getDeviceManager();
        // Without a bound device manager the callback gets only the error string, not the
        // boolean-and-map pair used elsewhere.
        if (deviceManager == null) {
            callback.invoke("服务未绑定");
            return;
        }
        // The JS array is parsed from its string form and copied element by element into an
        // org.json JSONArray, the type CMIOT.callMethod takes.
        List<Object> list = JSON.parseArray(data.toString());
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i));
        }
        ICommonHandler<String> iCommonHandler = new ICommonHandler<String>() {
            @Override
            public void onSucceed(String s) {
                // Result entries are copied by runtime type, and any other number as a double. Any
                // other type, such as a nested object, is dropped, so the JS array can be shorter
                // than result.
                CallResultBean callResultBean = JSON.parseObject(s, CallResultBean.class);
                WritableArray writableArray = new WritableNativeArray();
                if (callResultBean != null && callResultBean.result != null) {
                    for (int i = 0; i < callResultBean.result.size(); i++) {
                        if (callResultBean.result.get(i) instanceof Integer) {
                            writableArray.pushInt((Integer) callResultBean.result.get(i));
                        } else if (callResultBean.result.get(i) instanceof String) {
                            writableArray.pushString((String) callResultBean.result.get(i));
                        } else if (callResultBean.result.get(i) instanceof Double) {
                            writableArray.pushDouble((Double) callResultBean.result.get(i));
                        } else if (callResultBean.result.get(i) instanceof Float) {
                            writableArray.pushDouble((Float) callResultBean.result.get(i));
                        } else if (callResultBean.result.get(i) instanceof Boolean) {
                            writableArray.pushBoolean((Boolean) callResultBean.result.get(i));
                        } else if (callResultBean.result.get(i) instanceof Number) {
                            writableArray.pushDouble(((Number) callResultBean.result.get(i)).doubleValue());
                        }
                    }
                }
                WritableMap writableMap = Arguments.createMap();
                writableMap.putArray("result", writableArray);
                callback.invoke(true, writableMap);
                // Any of these three operation names also commits integral "5" after JS has been
                // answered, the same value cookFinishTask commits.
                if (operation.equals("set_start")
                        || operation.equals("set_StartCooking")
                        || operation.equals("SetStartCooking")
                ) {
                    NetWorkManager.getInstance().commitIntegral(String.valueOf(5), -1);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                WritableMap writableMap = Arguments.createMap();
                // Error code -2 is passed back to JS. Any other code gives false and an empty map.
                if (i == -2) {
                    writableMap.putInt("error", -2);
                }
                callback.invoke(false, writableMap);
            }
        };
        // Both outcomes arrive through iCommonHandler, which invokes the callback once per
        // outcome.
        CMIOT.getInstance().callMethod(cmDevice, operation, jsonArray, iCommonHandler);
    }

    /**
     * 页面跳转
     */
    @ReactMethod
    public void pageJump(String resultCode, ReadableMap error) {
        // resultCode "0" posts FinishEvent, "1" posts JumpEvent, and any other code posts nothing.
        if (resultCode.equals("0")) {
            EventBus.getDefault().post(new FinishEvent());
        } else if (resultCode.equals("1")) {
            EventBus.getDefault().post(new JumpEvent());
        }
    }

    /**
     * 获取位置信息
     */
    @ReactMethod
    public void getLocationInfo(final Callback callback) {
        checkPermission(callback);
    }

    /**
     * Location is read only inside allGranted; denied does nothing and invokes no callback.
     */
    private void checkPermission(final Callback callback) {
        PermissionHelper.requestLocationPermission(reactContext, new PermissionCallback() {
            @Override
            public void allGranted() {
                // Latitude and longitude come from the location LocationUtils returns and are
                // later sent to JS as strings.
                Location location = LocationUtils.getInstance(reactContext).showLocation();
                double latitude = location.getLatitude();//纬度
                double longitude = location.getLongitude();//经度
                Geocoder geocoder = new Geocoder(reactContext, Locale.getDefault());
                List<Address> addressList = null;
                // Asks for at most one address; an IOException leaves addressList null, which the
                // next check turns into false and an empty map.
                try {
                    addressList = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (addressList == null || addressList.isEmpty()) {
                    callback.invoke(false, Arguments.createMap());
                    return;
                }
                Address address = addressList.get(0);
                String country = address.getCountryName();
                String province = address.getAdminArea();
                String city = address.getLocality();
                String district = "";
                int i = 0;
                while (address.getAddressLine(i) != null) {
                    district = address.getAddressLine(i);
                    i++;
                }
                WritableMap res = Arguments.createMap();
                res.putString("country", country);
                res.putString("province", province);
                res.putString("city", city);
                // The same last address line is sent as district, address and street.
                res.putString("district", district);
                res.putString("address", district);
                res.putString("street", district);
                res.putString("latitude", String.valueOf(latitude));
                res.putString("longitude", String.valueOf(longitude));
                callback.invoke(true, res);
            }

            @Override
            public void denied() {

            }
        });
    }

    /**
     * 检查设备最新版本
     */
    @ReactMethod
    public void checkDeviceFirmwareVersion(ReadableMap readableMap, final Callback callback) {
        if (readableMap == null) {
            return;
        }
        cmDevice = (CMDevice) MapUtils.mapToBean(readableMap.toHashMap(), cmDevice.getClass());
        // The did comes from the freshly converted bean; a failure gives false and an empty map,
        // with no error code or message.
        CiotManager.getInstance().getFirmwareNet(cmDevice.getDid(), new CiotManager.CommonHandler<Firmware>() {
            @Override
            public void onSucceed(Firmware firmware) {
                WritableMap writableMap = Arguments.createMap();
                // When the current version is empty, curr falls back to the latest version, so JS
                // sees both set to the same string.
                if (!TextUtils.isEmpty(firmware.getCurrentVersion())) {
                    writableMap.putString("curr", firmware.getCurrentVersion());
                } else {
                    writableMap.putString("curr", firmware.getLatestVersion());
                }
                writableMap.putString("latest", firmware.getLatestVersion());
                writableMap.putBoolean("isLatest", firmware.isLatest());
                callback.invoke(true, writableMap);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                WritableMap writableMap = Arguments.createMap();
                callback.invoke(false, writableMap);
            }
        });
    }

    /**
     * 更新设备固件
     */
    @ReactMethod
    public void updateDeviceFirmware(ReadableMap readableMap, final Callback callback) {
        if (readableMap == null) {
            return;
        }
        cmDevice = (CMDevice) MapUtils.mapToBean(readableMap.toHashMap(), cmDevice.getClass());
        // Only success or failure reaches JS; the error code and message are not passed on.
        CiotManager.getInstance().updateFirmware(cmDevice.getDid(), new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                WritableMap writableMap = Arguments.createMap();
                callback.invoke(true, writableMap);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                WritableMap writableMap = Arguments.createMap();
                callback.invoke(false, writableMap);
            }
        });
    }

    @ReactMethod
    public void modifyDeviceName(ReadableMap readableMap) {
        if (readableMap == null) {
            return;
        }
        // Unlike the other map-taking methods, this keeps cmDevice as it is and checks the map
        // only for null; the event carries this module and the current name.
        EventBus.getDefault().post(new DialogEvent(this, cmDevice.getName()));
    }

    @ReactMethod
    public void unbindDevice(ReadableMap readableMap) {
        if (readableMap == null) {
            return;
        }
        cmDevice = (CMDevice) MapUtils.mapToBean(readableMap.toHashMap(), cmDevice.getClass());
        // Deletion is left to the EventBus subscriber of DeleteEvent; JS gets no callback here.
        EventBus.getDefault().post(new DeleteEvent(cmDevice));
    }

    @ReactMethod
    public void shareWebToPlatform(ReadableMap readableMap) {
        // The map is posted as it arrives, without a null check.
        EventBus.getDefault().post(new ShareEvent(readableMap));
    }

    @Override
    public Map<String, Object> getConstants() {
        // React Native reads these constants when JS first loads the module, so the device and
        // cookScript must be set before then for JS to see them.
        Map<String, Object> constantMap = new HashMap<>();
        constantMap.put("token", SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson());
        constantMap.put("device", DataUtils.convertData(cmDevice));
        constantMap.put("uid", AccountManger.getInstance().getUserInfo().getId());
        constantMap.put("token", SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson());
        if (TextUtils.isEmpty(cookScript)) {
            constantMap.put("cookScript", "");
        } else {
            constantMap.put("cookScript", cookScript);
        }
        return constantMap;
    }

    /**
     * Copies the device and cookScript from the current activity; any exception, such as a failed
     * cast or a null activity, leaves both fields unchanged.
     */
    private void localDevice() {
        try {
            IndexActivity indexActivity = (IndexActivity) getCurrentActivity();
            cmDevice = indexActivity.getCmDevice();
            cookScript = indexActivity.cookScript;
        } catch (Exception e) {

        }
    }

    @Override
    public String getName() {
        // JS reaches this module under this name.
        return "CMDevicePluginSDK";
    }

    /**
     * Renames cmDevice through CiotManager. On success it calls setGetProp with the did when a
     * device manager is bound, updates the local name, and emits deviceNameChanged carrying the
     * new name; a failure sends nothing to JS.
     */
    @Override
    public void updateName(final String name) {

        CiotManager.getInstance().editDeviceName(cmDevice, name, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                if (ZWZManager.getDeviceManager() != null) {
                    ZWZManager.getDeviceManager().setGetProp(cmDevice.getDid());
                }
                Log.e("editDeviceName", "success");
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("name", name);
                cmDevice.setName(name);
                sendEvent(reactContext, "deviceNameChanged", writableMap);
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JS listeners receive params under eventName.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    //--------------------------------------------------
    //api v2的调用
    //--------------------------------------------------
    @ReactMethod
    public void getPropertiesValue(ReadableArray siid, final Callback callback) {
        // Each siid string is resolved against the device model into a spec property before the
        // request. If the request fails or throws, the callback gets false.
        String did = cmDevice.getSpecDid();
        List<SpecDeviceProperty> propertyList = new ArrayList<>();
        if (siid != null) {
            for (int i = 0; i < siid.size(); i++) {
                SpecDeviceProperty specDeviceProperty = DeviceMoudle.getSpecProperty(siid.getString(i), cmDevice.getModel());
                propertyList.add(specDeviceProperty);
            }
        }
        List<Property> props = SpecDeviceFactory.getSpecProperties(did, propertyList);
        try {
            MiotManager.getControllerManager().getPropertiesV2(props, new CommonHandler<List<Property>>() {
                @Override
                public void onSucceed(List<Property> list) {
                    WritableArray aid = new WritableNativeArray();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each answer entry has method set to the pid, code set to the
                            // operation status, and value written by dataConvert.
                            WritableMap map = Arguments.createMap();
                            map.putString("method", list.get(i).getPid());
                            map.putInt("code", list.get(i).getOpStatus());
                            // A pid whose spec type the model does not know is skipped, so the
                            // answer can hold fewer entries than were requested.
                            String type = DeviceMoudle.getSpecPropertyString(list.get(i).getPid(), cmDevice.getModel());
                            if (type != null) {
                                WritableMap writableMap = dataConvert(type, list.get(i).getValue(), map);
                                aid.pushMap(writableMap);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.invoke(true, aid);
                    }

                }

                @Override
                public void onFailed(IotError iotError) {
                    LogUtil.e("iotError" + iotError.getMessage() + iotError.getCode());
                    if (callback != null) {
                        callback.invoke(false, null);
                    }
                }
            });
        } catch (IotException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(false, null);
            }
        }
    }

    @ReactMethod
    public void setPropertiesValue(ReadableArray readableArray, final Callback callback) {
        // Each "method" is a property's pid "did.siid.piid", as getPropertiesValue answers it. For
        // example, "d.2.1" gives instance ID 2. A string without a dot or with a non-numeric second
        // part throws here.
        cmDevice.getSpecDid();
        List<Property> list = new ArrayList<>();
        if (readableArray != null) {
            for (int i = 0; i < readableArray.size(); i++) {
                Property properties = new Property();
                ReadableMap readableMap = readableArray.getMap(i);
                String propertiesStr = readableMap.getString("method");
                List<String> pValue = Arrays.asList(propertiesStr.split("\\."));
                String pid = propertiesStr;
                int value = Integer.valueOf(pValue.get(1));
                properties.setInstanceID(value);
                properties.setPid(pid);
                // The value is sent as the string form of whatever JS passed; a map without a
                // value key throws here.
                properties.setValue(readableMap.toHashMap().get("value").toString());
                list.add(properties);
            }
        }
        try {
            MiotManager.getControllerManager().setPropertiesV2(list, new ModifyPropertyHandler() {
                @Override
                public void onModifySuccess(List<Property> list) {
                    // Success answers true with a null payload; a failed modify and a transport
                    // failure both answer false.
                    callback.invoke(true, null);
                }

                @Override
                public void onModifyFail(List<Property> list) {
                    callback.invoke(false, null);
                }

                @Override
                public void onFail(IotError iotError) {
                    callback.invoke(false, null);
                }
            });
        } catch (IotException e) {
            // An IotException here is only printed, and the callback is not invoked.
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void doAction(ReadableMap readableMap, final Callback callback) {
        String aid = readableMap.getString("method");
        ReadableArray parms = readableMap.getArray("value");
        Action action;
        // method is split on dots: for "d.4.6", value becomes 4 (the second part) and key becomes
        // 6 (the third). Fewer than three parts, or a non-numeric part, throws here.
        List<String> aValue = Arrays.asList(aid.split("\\."));
        final int value = Integer.valueOf(aValue.get(1));
        final int key = Integer.valueOf(aValue.get(2));
        String did = cmDevice.getSpecDid();
        // For this one model the whole parameter list and the user id go into the action; every
        // other model sends at most the first parameter.
        if (cmDevice.getModel().equals("evnovo.ihcooker.zwz03")) {
            action = SpecDeviceFactory.getSpecAction(did, Integer.valueOf(aValue.get(1)), key, cmDevice.getModel(), DeviceMoudle.getDeviceUrn(cmDevice.getModel()), String.valueOf(AccountManger.getInstance().getUserInfo().getId()), parms.toArrayList());
        } else {
            Object obj = null;
            // The first parameter is read by its JS type: a number as an int, a boolean as a
            // boolean, anything else as a string. An empty list leaves obj null.
            if (parms.size() > 0) {
                if (parms.getType(0) == ReadableType.Number) {
                    obj = parms.getInt(0);
                } else if (parms.getType(0) == ReadableType.Boolean) {
                    obj = parms.getBoolean(0);
                } else {
                    obj = parms.getString(0);
                }
            }
            // Looks up the action spec by "value-key", which for "d.4.6" is "4-6"; a null or empty
            // result is passed on as an empty string.
            String aaid = DeviceMoudle.getSpecActionString(value + "-" + key, cmDevice.getModel());
            action = SpecDeviceFactory.getSpecAction(did, Integer.valueOf(aValue.get(1)), key, obj, DeviceMoudle.getDeviceUrn(cmDevice.getModel()), TextUtils.isEmpty(aaid) ? "" : aaid);
            // Only this branch checks for a null action; JS then gets false and null.
            if (action == null) {
                callback.invoke(false, null);
                return;
            }
        }

        // The action is invoked on a device that carries only the spec did and cloud discovery.
        Device device = new Device();
        device.setDeviceId(did);
        device.addDiscoveryType(DiscoveryType.IOT_OVER_CLOUD);
        try {
            MiotManager.getControllerManager().invokeActionV2(device, action, new CommonHandler<Action>() {
                @Override
                public void onSucceed(Action action) {
                    if (DeviceMoudle.getDeviceUrn(cmDevice.getModel()).equals
                            ("urn:miot-spec-v2:device:cooker:0000A00B:evnovo-zwz01:1") ||
                            DeviceMoudle.getDeviceUrn(cmDevice.getModel()).equals
                                    ("urn:miot-spec-v2:device:cooker:0000A00B:evnovo-zwz02:1")) {
                        // For these two cooker urns, action 4 with key 6 answers with the result
                        // from getResult(value) as a string inside out, plus the requested method
                        // as aid.
                        if (value == 4 && key == 6) {
                            WritableMap writableMap = Arguments.createMap();
                            WritableArray writableArray = new WritableNativeArray();
                            writableArray.pushString(action.getResult(value).getValue().toString());
                            writableMap.putArray("out", writableArray);
                            writableMap.putString("aid", aid);
                            callback.invoke(true, writableMap);
                            // 回调只能调用一次
                            return;
                        }
                    }
                    // Action 3 with key 13 on this urn passes the raw result value as the second
                    // argument instead of a map; every other successful action gets an empty out
                    // array.
                    if (DeviceMoudle.getDeviceUrn(cmDevice.getModel()).equals
                            ("urn:miot-spec-v2:device:induction-cooker:0000A033:evnovo-zwz03:1")
                            && value == 3 && key == 13) {
                        callback.invoke(true, action.getResult(value).getValue());
                    } else {
                        WritableMap writableMap = Arguments.createMap();
                        WritableArray writableArray = new WritableNativeArray();
                        writableMap.putArray("out", writableArray);
                        callback.invoke(true, writableMap);
                    }
                }

                @Override
                public void onFailed(IotError iotError) {
                    WritableMap writableMap = Arguments.createMap();
                    WritableArray writableArray = new WritableNativeArray();
                    writableMap.putArray("out", writableArray);
                    // Failure answers false with the same empty out shape.
                    callback.invoke(false, writableMap);
                }
            });
        } catch (IotException e) {
            // A thrown IotException is only printed; JS gets no answer.
            e.printStackTrace();
        }

    }

    /**
     * Writes "value" into map in the JS type matching the spec type string. The comparison is
     * case-sensitive except for "int8", and an unmatched type leaves "value" unset.
     * getPropertiesValue calls this only with a non-null type.
     */
    public WritableMap dataConvert(String type, Object value, WritableMap map) {
        if (type == null) {

            map.putInt("value", (Integer) value);
        }
        if (type.equals("uint8")) {
            map.putInt("value", (Integer) value);
        }
        if (type.equals("uint16")) {
            map.putInt("value", (Integer) value);
        }
        if (type.equals("uint32")) {
            map.putInt("value", (Integer) value);
        }
        if (type.equalsIgnoreCase("int8")) {
            map.putInt("value", (Integer) value);
        }
        if (type.equals("int16")) {
            map.putInt("value", (Integer) value);
        }
        if (type.equals("int32")) {
            map.putInt("value", (Integer) value);
        }
        if (type.equals("int64")) {
            // int64 values are still cast to Integer, so the value must arrive boxed as an Integer
            // or the cast throws.
            map.putInt("value", (Integer) value);
        }

        if (type.equals("string")) {
            map.putString("value", (String) value);
        }
        if (type.equals("bool")) {
            map.putBoolean("value", (Boolean) value);
        }
        if (type.equals("float")) {
            // float expects a boxed Double; any other boxed type makes this cast throw
            // ClassCastException.
            map.putDouble("value", (Double) value);
        }
        return map;
    }

    @ReactMethod
    public void cookFinishTask() {
        // Commits integral "5", the same value a successful start-cooking callMethod commits.
        NetWorkManager.getInstance().commitIntegral("5", -1);
    }
}
