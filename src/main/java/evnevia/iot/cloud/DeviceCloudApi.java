/*
 * Static helpers that map device operations onto cloud endpoints through the CloudServer
 * singleton. Most of them build a map of strings, usually deviceNo from getDid and model. They
 * send it as query parameters with get, form fields with post or a JSON body with postJson, and
 * the server's raw reply reaches the caller's Response unchanged. unbindDeviceWith builds its own
 * signed POST with the identifiers in the URL. getProductList caches the product list in shared
 * preferences and falls back to that cache on failure.
 */
package evnevia.iot.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.HttpResult;
import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.JSONUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SigUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.ICommonHandler;
import evnevia.iot.common.Constants;
import evnevia.iot.entity.CMDeviceProduct;
import evnevia.iot.iot.device.CMDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCloudApi {

    private static final String TAG = "CMTK." + DeviceCloudApi.class.getSimpleName();
    /**
     * Preference key under which getProductList stores the last raw product JSON returned by the
     * server.
     */
    private static final String SP_KEY_DEVICE_PRODUCTS = "com.evnovo.evnevia.iot.device_products";


    private static ICloudServer getCloud() {
        return CloudServer.getInstance();
    }

    /**
     * 拉取设备列表
     */
    public static void fetchDeviceList(ICloudServer.Response response) {

        Map<String, String> param = new HashMap<>();

        // No parameters are sent; the request relies only on the headers that CloudServer.get
        // adds.
        getCloud().get("zwz-app/api/device/listUserDevice", param, response);
    }

    /**
     * 重命名设备
     */
    public static void modifyDeviceName(CMDevice device, String newName, ICloudServer.Response response) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceNo", device.getDid());
        param.put("model", device.getModel());
        param.put("nickname", newName);

        // The map is serialized with JSONUtils and posted as the body; the signature covers only
        // the path, not this body.
        getCloud().postJson("device-service/v2/api/device/nickname/update", JSONUtils.toJson(param), response);
    }

    /**
     * 解绑设备
     */
    public static void unbindDeviceWith(CMDevice device, ICloudServer.Response response) {
        // Repeats CloudServer's header building inline because the identifiers go into the URL
        // query rather than the body. The signed path is "/zwz-app/api/device/unbindRelationship"
        // without the query string, and the method signed is POST.
        String urlSign = "/" + "zwz-app/api/device/unbindRelationship".replace(RetrofitClient.baseUrl, "");
        // Values are concatenated as given; for did "123" and model "m1" the URL ends in
        // "unbindRelationship?deviceNo=123&model=m1".
        String getUrl = Constants.getHost("zwz-app/api/device/unbindRelationship") + "?deviceNo=" + device.getDid() + "&model=" + device.getModel();
        // Left empty: the request carries no form fields, and all data is in the URL.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        String accountJson = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
        String timestamp = CloudServer.CurrentTime();
        String nonce = null;

        headers.put("timestamp", timestamp);
        try {
            nonce = Utils.generateNonce();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (nonce != null) {
            headers.put("nonce", nonce);
        }
        if (accountJson != null) {
            headers.put("token", accountJson);
        }
        headers.put("appId", "YOUR_APP_ID");
        headers.put("vid", evnevia.core.config.Constants.VID);
        headers.put("version2", "YOUR_APP_ID");

        try {
            headers.put("signature", SigUtils.toSignature("YOUR_APP_ID", "POST", urlSign, nonce, timestamp));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWork.getInstance().post(getUrl, params, headers, new JsonObjectCallback(response));
    }

    /**
     * 邀请用户分享设备
     */
    public static void shareDevice(CMDevice device, String invitedUserId, ICloudServer.Response response) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceNo", device.getDid());
        param.put("model", device.getModel());
        param.put("userId", invitedUserId);

        // userId is the invited user's id, sent together with the device identifiers as a JSON
        // body.
        getCloud().postJson("device-service/v2/api/share/share_request", JSONUtils.toJson(param), response);
    }

    /**
     * 拉取分享列表
     */
    public static void fetchShared(ICloudServer.Response response) {

        Map<String, String> param = new HashMap<>();

        getCloud().get("device-service/v2/api/share/receive_share_list", param, response);
    }

    public static void getUserProfile(String phoneNo, ICloudServer.Response response) {

        Map<String, String> param = new HashMap<>();
        param.put("mobile", phoneNo);

        // Looks up a user by mobile number; the reply is passed to response as the raw JSON
        // string.
        getCloud().get("device-service/v2/api/share/check_user", param, response);
    }

    /**
     * 接受、拒绝邀请
     */
    public static void replyShared(String optionString, String invitationId, ICloudServer.Response response) {
        // optionString and invitationId are forwarded as given under the keys flag and invId; this
        // method does not check their values.
        Map<String, String> param = new HashMap<>();
        param.put("flag", optionString);
        param.put("invId", invitationId);

        getCloud().postJson("device-service/v2/api/share/share_response", JSONUtils.toJson(param), response);
    }

    /**
     * 获取某个设备已分享给别人的用户列表
     */
    public static void fetchSharedUsersOfDevice(CMDevice device, ICloudServer.Response response) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceNo", device.getDid());
        param.put("model", device.getModel());

        getCloud().get("device-service/v2/api/share/get_share_user", param, response);
    }

    /**
     * 检查升级版本
     */
    public static void getFirmware(CMDevice device, ICloudServer.Response response) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceNo", device.getDid());
        param.put("model", device.getModel());

        getCloud().get("device-service/v2/api/firmware/latest", param, response);
    }

    /**
     * 开始升级
     */
    public static void startUpgradeFirmware(CMDevice device, ICloudServer.Response response) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceNo", device.getDid());
        param.put("model", device.getModel());

        // Unlike the other calls here that go through CloudServer, this one uses post, so the
        // identifiers travel as form fields.
        getCloud().post("device-service/v2/api/firmware/upgrade", param, response);
    }

    /**
     * 获取属性
     */
    public static void getProps(CMDevice device, ICloudServer.Response response) {
        Map<String,String> param = new HashMap<>();
        param.put("deviceNo", device.getDid());
        param.put("model", device.getModel());

        getCloud().get("device-service/v2/api/device/cloud/properties", param, response);
    }

    public static void callMethod(String did, String model, String method, List<String> params, ICloudServer.Response response) {

        Map<String, Object> param = new HashMap<>();
        Map<String, Object> argsParams = new HashMap<>();
        // Joins params with commas, adding a comma only once the builder is non-empty. So ["1",
        // "on"] gives "1,on", while a leading empty string adds nothing: ["", "a"] gives "a".
        StringBuilder paramStr = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (!paramStr.toString().equals("")) {
                paramStr.append(",");
            }
            paramStr.append(params.get(i));
        }
        argsParams.put("method", method);
        argsParams.put("params", paramStr.toString());

        param.put("deviceNo", did);
        param.put("model", model);
        param.put("identifier", "cmd");
        // args is a nested map, so the body holds deviceNo, model, identifier "cmd" and args with
        // method and params such as "1,on". The parameters travel as one joined string.
        param.put("args", argsParams);

        getCloud().postJson("device-service/v2/api/device/cloud/service/invoke", JSONUtils.toJson(param), response);
    }

    /**
     * 获取产品列表，失败时使用本地缓存
     *
     * @param context 上下文对象
     * @param handler 回调
     */
    public static void getProductList(final Context context, final ICommonHandler<List<CMDeviceProduct>> handler) {

        getCloud().get("zwz-app/api/product/products", null, new ICloudServer.Response() {
            @Override
            public void onSuccess(String json) {
                // The raw JSON is cached before parsing, even when handler is null, so the
                // fallback always holds the latest successful reply.
                SPUtils.setString(context, SP_KEY_DEVICE_PRODUCTS, json);
                if (handler != null) {
                    handler.onSucceed(parseProductData(json));
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                // With no handler the failure is ignored. Otherwise a non-empty cache is parsed
                // and delivered through onSucceed, so the caller cannot tell cached data from a
                // fresh reply. Only an empty cache reports the original code and message.
                if (handler != null) {
                    String json = SPUtils.getString(context, SP_KEY_DEVICE_PRODUCTS);

                    if (!TextUtils.isEmpty(json)) {
                        List<CMDeviceProduct> list = new ArrayList<>(parseProductData(json));
                        handler.onSucceed(list);
                    } else {
                        handler.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 解析产品数据表
     *
     * @param json json数据
     * @return 产品列表
     */
    private static List<CMDeviceProduct> parseProductData(String json) {
        // Parses the whole reply as an HttpResult that wraps a product list and returns only its
        // result field; the cast is unchecked because the type comes from the TypeToken.
        HttpResult<List<CMDeviceProduct>> result = (HttpResult<List<CMDeviceProduct>>) JSONUtils.fromJson(json, new TypeToken<HttpResult<List<CMDeviceProduct>>>() {
        }.getType());
        return result.getResult();
    }

    /**
     * 设备注册
     */
    public static void deviceRegistered(String deviceNo, String model, String mac, String version, ICloudServer.Response response) {

        JSONObject json = new JSONObject();

        // A JSONException leaves the fields put so far in place, and the request is still sent.
        try {
            json.put("deviceNo", deviceNo);
            json.put("model", model);
            json.put("mac", mac);
            json.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the outcome and then forwards it; response is called without a null check, so
        // callers must pass one.
        getCloud().postJson("device-service/v2/api/device/register", json.toString(), new ICloudServer.Response() {
            @Override
            public void onSuccess(String json) {
                Log.d(TAG, "onSuccess result json=[" + json + "]");
                response.onSuccess(json);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure result code=[" + code + "], message=[" + msg + "]");
                response.onFailure(code, msg);
            }
        });
    }

    /**
     * 设备配网日志上报
     */
    public static void uploadDeviceConnectionLog(String log, ICloudServer.Response response) {
        // log is sent unchanged as the JSON body, and the wrapper logs and forwards the outcome as
        // deviceRegistered does.
        getCloud().postJson("log-service/api/phone/networking/log/addLog", log, new ICloudServer.Response() {
            @Override
            public void onSuccess(String json) {
                Log.d(TAG, "onSuccess result json=[" + json + "]");
                response.onSuccess(json);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure result code=[" + code + "], message=[" + msg + "]");
                response.onFailure(code, msg);
            }
        });
    }



}
