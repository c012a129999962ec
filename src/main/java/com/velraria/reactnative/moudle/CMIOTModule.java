/*
 * Bridges a device SDK to React Native under the module name "CMIOTPlugin", so JavaScript can list
 * devices, read their status and send control calls. The two list methods first check the login
 * state; when it is missing they open the login screen and return without invoking the callback.
 * fetchDeviceListWithModels filters an asynchronously fetched device list, while
 * getDeviceStatusWithModels filters the device table held by CiotManager and adds a status for
 * each device. callMethod finds a device by its did, rewrites the menu-name argument of some
 * methods for certain model groups, forwards the call and maps the reply. Each callback that is
 * invoked gets a boolean success flag first and a payload second.
 */
package com.velraria.reactnative.moudle;

import com.alibaba.fastjson.JSON;
import com.evnovo.usercenter.manger.DeviceShareManger;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.velraria.reactnative.bean.CallResultBean;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.TextUtils;
import evnevia.iot.CMIOT;
import evnevia.iot.Config;
import evnevia.iot.ICommonHandler;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.profile.NameProfile;
import evnevia.iot.manager.CiotManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance is tied to the React context given to its constructor; all work is delegated to the
 * SDK singletons.
 */
public class CMIOTModule extends ReactContextBaseJavaModule {

    /**
     * Holds the same context that is passed to the superclass constructor.
     */
    public ReactApplicationContext reactContext;

    public final Callback callback = null;


    public CMIOTModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module through this name, for example NativeModules.CMIOTPlugin.
        return "CMIOTPlugin";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // serverUrl is whatever RetrofitClient.baseUrl holds when React Native asks for the
        // constants.
        constants.put("serverUrl", RetrofitClient.baseUrl);
        constants.put("version", "1.0");
        constants.put("videoIsMute", false);
        return constants;
    }

    @ReactMethod
    public void fetchDeviceListWithModels(ReadableArray models, final Callback callback) {
        try {
            if (!TokitUserManager.getInstance().isLoginXm()) {
                DeviceShareManger.getInstance().toLoginXiaomi(getCurrentActivity());
                return;
            }
            LogUtil.i("fetchDeviceListWithModels");
            // The array is copied up front because the handler below runs later and reads the
            // copy.
            ArrayList<Object> localModels = models.toArrayList();
            ArrayList<String> localModelsStr = new ArrayList<>();
            for (Object str : localModels) {
                // Every element of models must be a String. Any other type throws here and the
                // catch below answers an empty array.
                String model = (String) str;
                localModelsStr.add(model);
            }

            // The device list is always fetched before the models are checked, so an empty filter
            // still costs one fetch.
            CMIOT.getInstance().fetchDeviceListCallback(new ICommonHandler<List<CMDevice>>() {
                @Override
                public void onSucceed(List<CMDevice> result) {
                    LogUtil.i("fetchDeviceListCallback  onSucceed");
                    // An empty filter yields no devices rather than all devices.
                    if (localModels.size() == 0) {
                        callback.invoke(true, Arguments.createArray());
                        return;
                    }
                    ArrayList<CMDevice> devicesList = new ArrayList<>();
                    // Matching is exact and case-sensitive after trimming both sides, for example
                    // a device model " abc " matches the requested "abc". A device with an empty
                    // model stops the inner loop at once and is never included.
                    for (CMDevice device : result) {
                        for (String serverModelItem : localModelsStr) {
                            if (TextUtils.isEmpty(device.getModel())) {
                                break;
                            }
                            if (device.getModel().trim().equals(serverModelItem.trim())) {
                                devicesList.add(device);
                                break;
                            }
                        }
                    }

                    if (devicesList.size() == 0) {
                        callback.invoke(true, Arguments.createArray());
                        return;
                    }

                    // Each entry carries only name, model and did; other CMDevice fields are not
                    // passed to JavaScript.
                    WritableArray arrays = Arguments.createArray();
                    for (CMDevice device : devicesList) {
                        WritableMap deviceMap = Arguments.createMap();
                        deviceMap.putString("name", device.getName());
                        deviceMap.putString("model", device.getModel());
                        deviceMap.putString("did", device.getDid());
                        arrays.pushMap(deviceMap);
                    }
                    callback.invoke(true, arrays);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // The error code and message are dropped, and the failure is reported as
                    // success with an empty array.
                    callback.invoke(true, Arguments.createArray());
                }
            });
        } catch (Exception e) {
            callback.invoke(true, Arguments.createArray());
        }
    }

    /**
     * 获取设备列表状态
     */

    @ReactMethod
    public void getDeviceStatusWithModels(ReadableArray models, final Callback callback) {
        // The login check sits outside the try block, so an exception here is not turned into an
        // empty-array answer.
        if (!TokitUserManager.getInstance().isLoginXm()) {
            DeviceShareManger.getInstance().toLoginXiaomi(getCurrentActivity());
            return;
        }
        try {
            LogUtil.i("models");
            LogUtil.i("fetchDeviceListWithModels");
            ArrayList<Object> models1 = models.toArrayList();
            // An empty filter is answered at once, before the device table is read.
            if (models1.size() == 0) {
                callback.invoke(true, Arguments.createArray());
                return;
            }

            ArrayList<String> list = new ArrayList<>();
            ArrayList<CMDevice> devList = new ArrayList<>();
            for (Object info : models1) {
                list.add((String) info);
            }

            // Reads devices already held by CiotManager without a fetch. Hashtable iteration order
            // is unspecified, so the output order can differ between calls.
            Hashtable<String, CMDevice> devicesList = CiotManager.getInstance().getDevicesList();
            if (devicesList.size() == 0) {
                callback.invoke(true, Arguments.createArray());
                return;
            }

            // Uses the same trimmed, exact match as fetchDeviceListWithModels, and skips devices
            // whose model is empty.
            for (Map.Entry<String, CMDevice> device : devicesList.entrySet()) {
                for (String model : list) {
                    if (!TextUtils.isEmpty(device.getValue().getModel())) {
                        if (device.getValue().getModel().trim().equals(model.trim())) {
                            devList.add(device.getValue());
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }

            if (devList.size() == 0) {
                callback.invoke(true, Arguments.createArray());
            } else {
                WritableArray arrays = Arguments.createArray();
                for (CMDevice device : devList) {
                    WritableMap deviceMap = Arguments.createMap();
                    deviceMap.putString("name", device.getName());
                    deviceMap.putString("model", device.getModel());
                    deviceMap.putString("did", device.getDid());
                    // dStatus is a fixed label for an online device and an empty string for an
                    // offline one.
                    String dStatus = device.isOnline() ? "待机中" : "";
                    deviceMap.putString("dStatus", dStatus);
                    // The cook status is queried per device; if any query throws, the catch below
                    // replaces the whole answer with an empty array.
                    deviceMap.putInt("status", ZWZManager.getDeviceManager().getCookStatus(device.getDid()).getStatus());

                    arrays.pushMap(deviceMap);
                }
                callback.invoke(true, arrays);
            }
            LogUtil.i("getDeviceStatusWithModels");
        } catch (Exception e) {
            callback.invoke(true, Arguments.createArray());
        }
    }

    /**
     * 电器控制
     */
    @ReactMethod
    public void callMethod(ReadableMap readableMap, String methodName, ReadableArray params, final Callback callback) {
        try {
            LogUtil.i("models");
            String did = readableMap.getString("did");
            if (readableMap == null) {
                return;
            }
            // Without a device manager no device can be looked up, so the call ends with a message
            // instead of an error code.
            if (ZWZManager.getDeviceManager() == null) {
                callback.invoke(false, "服务未绑定");
                return;
            }
            List<CMDevice> cmDevices = ZWZManager.getDeviceManager().getDevices();
            CMDevice targetCmDevice = null;
            // Takes the first device whose did equals the requested one.
            for (CMDevice cmDevice : cmDevices) {
                if (did.equals(cmDevice.getDid())) {
                    targetCmDevice = cmDevice;
                    break;
                }
            }
            if (targetCmDevice == null) {
                callback.invoke(false, "未找到设备");
                return;
            }

            // The text form of params is parsed with fastjson and copied element by element into
            // an org.json JSONArray, the type the SDK call accepts.
            List<Object> paramArrayList = JSON.parseArray(params.toString());
            JSONArray paramJsonArr = new JSONArray();
            for (int i = 0; i < paramArrayList.size(); i++) {
                paramJsonArr.put(paramArrayList.get(i));
            }

            //部分电器的菜单名特殊处理
            setMenuToHexName(targetCmDevice, methodName, paramJsonArr);
            // The two rewrites key on different method names, so at most one of them changes the
            // array; both edit it in place before it is sent.
            setStartToHexName(targetCmDevice, methodName, paramJsonArr);
            CMIOT.getInstance().callMethod(targetCmDevice, methodName, paramJsonArr, new ICommonHandler<String>() {
                @Override
                public void onSucceed(String result) {
                    // A reply that parses to null, or has no result list, still counts as success
                    // with an empty result array.
                    CallResultBean callResultBean = JSON.parseObject(result, CallResultBean.class);
                    WritableArray arguments = new WritableNativeArray();
                    if (callResultBean != null && callResultBean.result != null) {
                        for (int i = 0; i < callResultBean.result.size(); i++) {
                            // Integer, String, Double, Float and Boolean values are copied as is.
                            // Any other numeric value is copied as a double.
                            if (callResultBean.result.get(i) instanceof Integer) {
                                arguments.pushInt((Integer) callResultBean.result.get(i));
                            } else if (callResultBean.result.get(i) instanceof String) {
                                arguments.pushString((String) callResultBean.result.get(i));
                            } else if (callResultBean.result.get(i) instanceof Double) {
                                arguments.pushDouble((Double) callResultBean.result.get(i));
                            } else if (callResultBean.result.get(i) instanceof Float) {
                                arguments.pushDouble((Float) callResultBean.result.get(i));
                            } else if (callResultBean.result.get(i) instanceof Boolean) {
                                arguments.pushBoolean((Boolean) callResultBean.result.get(i));
                            } else if (callResultBean.result.get(i) instanceof Number) {
                                arguments.pushDouble(((Number) callResultBean.result.get(i)).doubleValue());
                            }
                        }
                    }
                    WritableMap argumentsMap = Arguments.createMap();
                    argumentsMap.putArray("result", arguments);
                    callback.invoke(true, argumentsMap);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    WritableMap result = Arguments.createMap();
                    // The error code is passed back, as {error: code}.
                    result.putInt("error", errorCode);
                    callback.invoke(false, result);
                }
            });

        } catch (Exception e) {
            // The message string can be null when the exception carries no message.
            callback.invoke(false, e.getMessage());
        }
    }

    /**
     * For set_menu or SetMenu, replaces the first argument with an encoded menu name chosen by
     * model group. Groups are tried in the order oven, K_MODELS_3L, EP, so a model in several
     * Config lists gets the first encoding that matches; unmatched models get the same encoding as
     * ovens.
     */
    private void setMenuToHexName(CMDevice targetCmDevice, String methodName, JSONArray paramsJSONArray) throws JSONException {
        if ("set_menu".equals(methodName) || ("SetMenu".equals(methodName) && targetCmDevice != null)) {
            String menuStr = paramsJSONArray.optString(0);
            if (Arrays.asList(Config.OVEN_MODELS).contains(targetCmDevice.getModel())) {
                paramsJSONArray.put(0, NameProfile.toHexName(menuStr));
            } else if (java.util.Arrays.asList(Config.K_MODELS_3L).contains(targetCmDevice.getModel())) {
                paramsJSONArray.put(0, NameProfile.to3LHexName(menuStr));
            } else if (Arrays.asList(Config.EP_MODELS).contains(targetCmDevice.getModel())) {
                // EP models use a GBK-based conversion, then formatAdd0 with length 28 and false,
                // instead of toHexName.
                String hexName = menuStr != null ? NameProfile.formatAdd0(28, NameProfile.stringToGBKForEPName(menuStr), false) : null;
                paramsJSONArray.put(0, hexName);
            } else {//默认处理方式
                paramsJSONArray.put(0, NameProfile.toHexName(menuStr));
            }
        }
    }
    /**
     * For set_start, rewrites the menu-name argument with the same per-group encodings as
     * setMenuToHexName. Ovens keep the name at index 1, for example [x, "name"] has only its
     * second element replaced, while every other group rewrites index 0.
     */
    private void setStartToHexName(CMDevice targetCmDevice, String methodName, JSONArray paramsJSONArray) throws JSONException {
        if ("set_start".equals(methodName) && targetCmDevice != null) {
            if (Arrays.asList(Config.OVEN_MODELS).contains(targetCmDevice.getModel())) {
                paramsJSONArray.put(1, NameProfile.toHexName(paramsJSONArray.optString(1)));
            } else if (java.util.Arrays.asList(Config.K_MODELS_3L).contains(targetCmDevice.getModel())) {
                paramsJSONArray.put(0, NameProfile.to3LHexName(paramsJSONArray.optString(0)));
            } else if (Arrays.asList(Config.EP_MODELS).contains(targetCmDevice.getModel())) {
                String menuStr = paramsJSONArray.optString(0);
                String hexName = menuStr != null ? NameProfile.formatAdd0(28, NameProfile.stringToGBKForEPName(menuStr), false) : null;
                paramsJSONArray.put(0, hexName);
            } else { //默认处理方式
                paramsJSONArray.put(0, NameProfile.toHexName(paramsJSONArray.optString(0)));
            }
        }
    }
}
