/*
 * Wraps the cloud device API in callback-style operations. Most public methods hand a
 * DeviceCloudApi call an ICloudServer.Response, parse the returned JSON with a Gson TypeToken into
 * an HttpResult, and then call either handler.onSucceed with a converted entity or
 * handler.onFailed with the server code and message. The property query and the get_prop control
 * path also write into the SubscribeManager cache entry for the device and broadcast it. They
 * share a static per-device error counter that decides when repeated failures clear the cached
 * data. Firmware progress reports are packed into a CMSubscribeData and delivered straight to a
 * subscriber.
 */
package evnevia.iot.common.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.miot.api.ICompletionHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import evnevia.core.utils.JSONUtils;
import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.activity.SelectWIFIActivity;
import evnevia.iot.cloud.DeviceCloudApi;
import evnevia.core.http.HttpResult;
import evnevia.iot.cloud.ICloudServer;
import evnevia.iot.common.device.CMDeviceFactory;
import evnevia.iot.common.device.WanDevice;
import evnevia.iot.common.firmware.Firmware;
import evnevia.iot.common.people.PeopleFactory;
import evnevia.iot.common.people.User;
import evnevia.iot.common.share.CMShareUserFactory;
import evnevia.iot.common.share.CMSharedDeviceFactory;
import evnevia.iot.common.share.ShareMessage;
import evnevia.iot.common.share.ShareUser;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMDeviceProp;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMSubscribeData;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.util.DeviceDataParseUtils;
import evnevia.core.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备命令和云端Api交互的接口类
 */
public class DeviceManager {
    private final String TAG = "CMTK." + DeviceManager.class.getSimpleName();

    /**
     * Eagerly created single shared instance; callers reach it through getInstance.
     */
    private static DeviceManager sInstance = new DeviceManager();

    public static DeviceManager getInstance() {
        return sInstance;
    }

    /**
     * 获取设备绑定列表
     *
     * @param handler 回调
     */
    public void fetchDeviceListCallback(final ICommonHandler<List<CMDevice>> handler) {
        // Most cloud calls below follow this pattern: a transport failure passes the transport
        // code and text straight through, while a transport success is still checked against code
        // 200 in the parsed body, so a reply carrying code 401 and a message reaches onFailed as
        // (401, message) rather than onSucceed.
        DeviceCloudApi.fetchDeviceList(new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult<List<WanDevice>>> typeToken = new TypeToken<HttpResult<List<WanDevice>>>() {};
                HttpResult<List<WanDevice>> result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                // The factory turns the WanDevice list from the body into CMDevice objects for the
                // caller.
                handler.onSucceed(CMDeviceFactory.createList(result.getResult()));
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }


    /**
     * 获取共享给我的设备
     *
     * @param handler 回调
     */
    public void fetchShared(final ICommonHandler<List<CMSharedDevice>> handler) {
        DeviceCloudApi.fetchShared(new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult<List<ShareMessage>>> typeToken = new TypeToken<HttpResult<List<ShareMessage>>>() {};
                HttpResult<List<ShareMessage>> result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                // Shared invitations arrive as ShareMessage records and are converted to
                // CMSharedDevice entries.
                handler.onSucceed(CMSharedDeviceFactory.createList(result.getResult()));
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 获取用户的信息
     *
     * @param invId 被共享人的id
     * @param handler 回调
     */
    public void getUserProfile(String invId, final ICommonHandler<CMAvatarInfo> handler) {
        DeviceCloudApi.getUserProfile(invId, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult<User>> typeToken = new TypeToken<HttpResult<User>>() {};
                HttpResult<User> result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                // Only the avatar information built from the User record is handed back.
                handler.onSucceed(PeopleFactory.createAvatarInfo(result.getResult()));
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 接受设备分享
     *
     * @param device 需要接受共享的设备对象
     * @param handler 回调
     */
    public void acceptShareRequest(CMSharedDevice device, final ICommonHandler handler) {
        // Replies to an invitation by its invitation id, sending the accept status code as a
        // string; nothing in the body beyond its code is used, so success is reported as the
        // string "ok".
        DeviceCloudApi.replyShared(CMDeviceShareStatus.accept.getCode() + "", device.getInvId(), new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 拒绝设备共享
     *
     * @param device 需要拒绝共享的设备对象
     * @param handler 回调
     */
    public void rejectShareRequest(CMSharedDevice device, final ICommonHandler handler) {
        // Same reply call as acceptShareRequest, differing only in sending the reject status code.
        DeviceCloudApi.replyShared(CMDeviceShareStatus.reject.getCode() + "", device.getInvId(), new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 解绑设备
     *
     * @param device 需要解绑的设备信息
     * @param handler 回调
     */
    public void unbindDevice(CMDevice device, final ICommonHandler handler) {
        // Here and in the other plain commands below, success is reported as "ok" once the body
        // code is 200.
        DeviceCloudApi.unbindDeviceWith(device, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 添加一个设备的共享人
     *
     * @param device 设备对象
     * @param userId 共享的用户UserId
     * @param handler 回调
     */
    public void shareDevice(CMDevice device, String userId, final ICommonHandler handler) {
        // The target user is identified only by userId; the reply body is checked for its code and
        // nothing else.
        DeviceCloudApi.shareDevice(device, userId, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 修改设备名字
     *
     * @param device 设备对象
     * @param name 需要修改的名字
     * @param handler 回调
     */
    public void modifyDeviceName(CMDevice device, String name, final ICommonHandler handler) {
        DeviceCloudApi.modifyDeviceName(device, name, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 查询设备数据点状态
     *
     * @param device 设备信息
     * @param handler 回调
     */
    public void getProps(CMDevice device, final ISubscribeHandler handler) {
        // did and model are captured before the asynchronous call because both callbacks use them
        // to look up this device's SubscribeManager cache entry.
        final String did = device.getDid();
        final String model = device.getModel();
        DeviceCloudApi.getProps(device, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                Log.d(TAG, "onSuccess result json=[" + str + "]");
                // Unlike the other calls, the body code is not compared to 200 here; the branch is
                // chosen by the message text and by whether the property list is present.
                HttpResult<List<CMDeviceProp>> result = JSONUtils.fromJson(str, new TypeToken<HttpResult<List<CMDeviceProp>>>(){}.getType());
                // A null parse result ends the callback without touching the cache or calling the
                // handler.
                if (result == null) {
                    return;
                }
                final CMSubscribeData subscribeDataCache = SubscribeManager.getInstance().getSubscribeDataCache(did, model);
                // Fresh values are merged into whatever data the cache already holds, or into a
                // new object when it holds none, so properties missing from this reply keep their
                // previous values.
                JSONObject jsonObject = subscribeDataCache.getData() != null ? subscribeDataCache.getData() : new JSONObject();

                List<CMDeviceProp> list = result.getResult();
                String msg = result.getMessage();

                // An OFFLINE message, in any letter case, clears the cached data at once and
                // broadcasts the emptied entry; the handler is not called in this branch.
                if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("OFFLINE")) {
                    subscribeDataCache.setData(null);
                    SubscribeManager.getInstance().sendSubscribeMessage(subscribeDataCache);
                } else if (list == null) {
                    // A missing list without OFFLINE counts as an error for this device; only the
                    // third consecutive one clears and broadcasts the data, after which the
                    // counter is reset.
                    if (isErrorTimeOut(did)) {
                        mapErrorCount.remove(did);
                        subscribeDataCache.setData(null);
                        SubscribeManager.getInstance().sendSubscribeMessage(subscribeDataCache);
                    }
                } else {
                    // The map feeds the model conversion while the JSON object keeps the raw
                    // identifier/value pairs; putOpt skips a pair whose key or value is null,
                    // whereas the map still stores it.
                    Map<String, String> map = new HashMap<>();
                    for (CMDeviceProp prop : list) {
                        String key = prop.getIdentifier();
                        String value = prop.getValue();
                        map.put(key, value);
                        try {
                            jsonObject.putOpt(key, value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Converts the raw identifiers into the model-specific data layout,
                        // starting from the merged object; on a JSONException setData is skipped,
                        // but the entry is still broadcast below.
                        jsonObject = DeviceDataParseUtils.generateAliModelData(model, map, jsonObject);
                        subscribeDataCache.setData(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d(TAG, "onSuccess result cmSubscribeData=[" + subscribeDataCache + "]");

                    SubscribeManager.getInstance().sendSubscribeMessage(subscribeDataCache);
                    // A successful read resets the device's error count, so only consecutive
                    // failures lead to a clear.
                    mapErrorCount.remove(did);

                    if (handler != null) {
                        handler.onMessage(subscribeDataCache);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                Log.d(TAG, "onFailure result code=[" + code + "], message=[" + result + "]");

                CMSubscribeData subscribeDataCache = SubscribeManager.getInstance().getSubscribeDataCache(did, model);
                // The transport code is stored as the entry's status and passed to the handler
                // before the count is checked, so the handler hears of every failure even though
                // the data is cleared only on the third.
                subscribeDataCache.setStatus(code);

                if (handler != null) {
                    handler.onMessage(subscribeDataCache);
                }

                if (isErrorTimeOut(did)) {
                    mapErrorCount.remove(did);
                    subscribeDataCache.setData(null);
                    SubscribeManager.getInstance().sendSubscribeMessage(subscribeDataCache);
                }
            }
        });
    }

    /**
     * Consecutive failure counts keyed by device id; the map is static, so counts persist across
     * calls and all devices' getProps callbacks share it.
     */
    private static final Map<String, Integer> mapErrorCount = new HashMap<>();
    /**
     * Increments the count for did and reports whether it has reached 3: the first and second
     * calls return false and the third returns true. Callers remove the entry when it returns true
     * or when a read succeeds, so the next run starts again from 1.
     */
    private boolean isErrorTimeOut(String did) {
        Integer count = mapErrorCount.get(did);

        if (count == null) {
            count = 1;
        } else {
            count++;
        }
        mapErrorCount.put(did, count);

        return count < 3 ? false : true;
    }

    /**
     * 控制设备
     * @param device 设备信息
     * @param method 命令类型
     * @param arguments 命令
     * @param handler 相应回调
     */
    public void callMethod(CMDevice device, final String method, final List<String> arguments, final ICommonHandler<String> handler) {
        final String did = device.getDid();
        final String model = device.getModel();

        // The body's result is itself a JSON string whose "result" field holds comma-separated
        // values; it is reshaped into a JSON array and re-wrapped with code 0 for the caller.
        DeviceCloudApi.callMethod(did, model, method, arguments, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult<String>> tempTypeToken = new TypeToken<HttpResult<String>>(){};

                try {
                    HttpResult<String> result = JSONUtils.fromJson(str, tempTypeToken.getType());

                    String arr = result.getResult();
                    String msg = result.getMessage();
                    JSONArray jsonArray;
                    // An empty result yields an empty array rather than an error.
                    if (TextUtils.isEmpty(arr)) {
                        jsonArray = new JSONArray();
                    } else {
                        JSONObject jsonObject = new JSONObject(arr);
                        String body = jsonObject.optString("result");
                        // Splitting produces string elements, so a "result" of "on,25" becomes
                        // ["on","25"]; an absent field gives an empty string, which splits into a
                        // single empty element.
                        jsonArray = new JSONArray(body.split(","));
                    }

                    // Only get_prop replies are remapped, pairing each requested property name
                    // with the value at the same position.
                    if (TextUtils.equals(method, "get_prop")) {
                        jsonArray = generateAliGetPropData(did, model, arguments, jsonArray);
                    }

                    // On this path the reply is wrapped as {code:0, message, result:array},
                    // whatever code the server body carried.
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.putOpt("code", 0);
                    jsonObj.putOpt("message", msg);
                    jsonObj.putOpt("result", jsonArray);

                    handler.onSucceed(jsonObj.toString());
                } catch (IllegalStateException | JSONException e) {
                    // Either kind of parse error is reported to the caller as code -1 with the
                    // exception message.
                    e.printStackTrace();
                    handler.onFailed(-1, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * Zips argList with the returned values by index, converts the pairs through the model's
     * mapping, and returns the converted values. For arguments ["power","temp","mode"] and values
     * ["on","25"], only power=on and temp=25 are paired, because indexes past the shorter list are
     * skipped.
     */
    private JSONArray generateAliGetPropData(String did, String model, List<String> argList, JSONArray aliJson) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject refJson = new JSONObject();
        Map<String, String> map = new HashMap<>();

        for (int i = 0; i < argList.size(); i++) {
            if (i < aliJson.length()) {
                String key = argList.get(i);
                String value = aliJson.optString(i);
                map.put(key, value);
                refJson.putOpt(key, value);
            }
        }

        refJson = DeviceDataParseUtils.generateAliModelData(model, map, refJson);

        // A request naming more than five properties also replaces the device's cached data with
        // the converted object and broadcasts it; smaller requests leave the cache untouched.
        if (argList.size() > 5) {
            final CMSubscribeData subscribeDataCache = SubscribeManager.getInstance().getSubscribeDataCache(did, model);

            subscribeDataCache.setData(refJson);
            SubscribeManager.getInstance().sendSubscribeMessage(subscribeDataCache);
        }

        //将实时接口获取的数据点转化成阿里的数据点
        Iterator<String> iterator = refJson.keys();
        // The output follows the converted object's keys in their iteration order, not argList's
        // positions.
        while (iterator.hasNext()) {
            String key = iterator.next();
            jsonArray.put(refJson.optString(key));
        }

        return jsonArray;
    }

    /**
     * 获取已经共享了该设备的用户列表
     * @param device 设备消息
     * @param handler 回调
     */
    public void fetchSharedUsersOfDevice(final CMDevice device, final ICommonHandler<List<CMShareUser>> handler) {
        // Share entries come back as ShareUser records and are converted to CMShareUser.
        DeviceCloudApi.fetchSharedUsersOfDevice(device, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult<List<ShareUser>>> typeToken = new TypeToken<HttpResult<List<ShareUser>>>() {};
                HttpResult<List<ShareUser>> result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed(CMShareUserFactory.createList(result.getResult()));
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 取消对其他人的共享
     * @param device 需要取消的共享设备
     * @param user 需要取消的用户
     * @param handler 回调
     */
    public void cancelShareDevice(CMDevice device, CMShareUser user, final ICommonHandler handler) {
        // Revoking a share is the same reject reply that rejectShareRequest sends, keyed by the
        // share user's invitation id.
        DeviceCloudApi.replyShared(CMDeviceShareStatus.reject.getCode() + "", user.getInvId(), new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 获取远端的固件的版本
     * @param device 需要查询的设备
     * @param handler 回调
     */
    public void checkDeviceFirmwareVersion(final CMDevice device, final ICommonHandler<CMVersion> handler) {
        DeviceCloudApi.getFirmware(device, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult<Firmware>> typeToken = new TypeToken<HttpResult<Firmware>>() {};
                HttpResult<Firmware> result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                CMVersion version = new CMVersion();
                Firmware firmware = result.getResult();
                // A code-200 reply without a firmware object is still a failure, reported as -1
                // with the server message.
                if (firmware == null) {
                    if (handler != null) {
                        handler.onFailed(-1, result.getMessage());
                    }
                    return;
                }
                // The installed version fills both current and latest unless the server names a
                // newer firmware. Version 1 with a latest firmware of 2 gives curr "1", latest "2"
                // and that firmware's notes as the description; with no latest firmware, curr and
                // latest are both "1".
                version.setCurr(String.valueOf(firmware.getVersion()));
                version.setLatest(String.valueOf(firmware.getVersion()));
                if (firmware.getLatestFirmware() != null) {
                    version.setDesp(String.valueOf(firmware.getLatestFirmware().notes));
                    version.setLatest(String.valueOf(firmware.getLatestFirmware().version));
                }

                if (handler != null) {
                    handler.onSucceed(version);
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (handler != null) {
                    handler.onFailed(code, result);
                }
            }
        });
    }

    /**
     * Builds an OTA progress report and delivers it synchronously to the handler, forwarding the
     * code unchanged. A missing or negative progress is sent as "0", so an input of "-1" is
     * reported as progress "0", while "45" is kept as is.
     */
    public void sendFirmwareInfo(CMDevice device, int code, String otaProgress, ISubscribeHandler handler) {
        // A non-numeric progress string makes Integer.parseInt throw NumberFormatException before
        // any report is built.
        int progress = (TextUtils.isEmpty(otaProgress) ? -1 : Integer.parseInt(otaProgress));
        if (TextUtils.isEmpty(otaProgress) || progress < 0) {
            otaProgress = "0";
        }

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.putOpt("code", code);
            resultJson.putOpt("ota_progress", otaProgress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject callInfo = new JSONObject();
        try {
            callInfo.putOpt("callType", "otaProgress");
            callInfo.putOpt("result", resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String did = device.getDid();
        String model = device.getModel();

        // The subscriber receives a new entry, not the SubscribeManager cache entry, tagged with
        // the device's did and model and holding only the code and ota_progress object as its
        // data.
        CMSubscribeData cmSubscribeData = new CMSubscribeData();
        cmSubscribeData.setDid(did);
        cmSubscribeData.setModel(model);
        cmSubscribeData.setData(resultJson);

        handler.onMessage(cmSubscribeData);

        LogUtil.d("sendFirmwareInfo result cmSubscribeData=[" + cmSubscribeData + "]");
    }

    /**
     * 更新设备的固件
     * @param device  需要升级的设备
     * @param handler 相应回调
     */
    public void updateDeviceFirmware(CMDevice device, final ICommonHandler handler) {
        // Only the start request's body code is checked here; the upgrade's progress is not
        // tracked by this method.
        DeviceCloudApi.startUpgradeFirmware(device, new ICloudServer.Response() {
            @Override
            public void onSuccess(String str) {
                TypeToken<HttpResult> typeToken = new TypeToken<HttpResult>() {};
                HttpResult result = JSONUtils.fromJson(str, typeToken.getType());

                if (result.getCode() != 200L) {
                    handler.onFailed(result.getCode(), result.getMessage());
                    return;
                }
                handler.onSucceed("ok");
            }

            @Override
            public void onFailure(int code, String result) {
                handler.onFailed(code, result);
            }
        });
    }

    /**
     * 连接设备到Wi-Fi
     * @param context  上下文
     * @param device 需要连接的设备
     * @param handler 相应回调
     */
    public void connectToCloud(Context context, CMDevice device, ICompletionHandler handler) {
        // Hands the completion handler over as its binder inside a Bundle so that the Wi-Fi
        // selection activity can call back through it.
        Bundle bundle = new Bundle();
        bundle.putBinder("com.evnovo.evnevia.iot.extra_device_ibundle", handler.asBinder());

        Intent intent = new Intent(context, SelectWIFIActivity.class);
        // NEW_TASK lets the activity start from a non-Activity context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The device name travels as the ssid extra and the did as the bssid extra, with the whole
        // device object alongside.
        intent.putExtra("com.evnovo.evnevia.iot.extra_device_ssid", device.getName());
        intent.putExtra("com.evnovo.evnevia.iot.extra_device_bssid", device.getDid());
        intent.putExtra("com.evnovo.evnevia.iot.extra_device", device);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
