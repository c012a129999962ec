/*
 * Maps each cloud operation to a request path and sends it through the MiotCloud chosen for the
 * account. Every call goes through getCloud, which picks the implementation from the account's
 * OAuth flag and sets the account on it. It then goes through toParams, which packs the JSON body
 * into one form field. Methods that return HttpResponse call request; the void ones call
 * requestAsync and report through a ResponseHandler. A few methods choose the path from the
 * account type or device ownership, and some build the body themselves from plain values or
 * Gson-serialized objects.
 */
package miot.service.common.miotcloud;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import miot.service.common.miotcloud.impl.MiotCloudImpl;
import miot.service.common.miotcloud.impl.OpenMiotCloudImpl;
import miot.typedef.device.Device;
import miot.typedef.devicelog.DeviceLogQueryParams;
import miot.typedef.people.People;
import miot.typedef.scene.SceneBean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MiotCloudApi {
    private static final String TAG = MiotCloudApi.class.getSimpleName();

    /**
     * account must not be null, because its OAuth flag is read first. The account is set on the
     * object returned by getInstance at every call, so that object carries whichever account was
     * passed most recently.
     */
    public static MiotCloud getCloud(People account) {
        MiotCloud cloud;
        if (account.isOauth()) {
            cloud = OpenMiotCloudImpl.getInstance();
        } else {
            cloud = MiotCloudImpl.getInstance();
        }
        cloud.setAccount(account);
        return cloud;
    }

    /**
     * @param params request parameters
     */
    private static List<NameValuePair> toParams(JSONObject params) {
        // Sends the whole JSON as one text field named data. For example, {"did":"1"} becomes the
        // single pair data={"did":"1"}. A null object is sent as {}.
        if (params == null) {
            params = new JSONObject();
        }

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("data", params.toString()));

        return nvps;
    }

    /**
     * 提交新设备
     * @param reqData 请求数据
     * @param account 用户信息
     * @param responseHandler 回调
     */
    public static void newDevice(JSONObject reqData,
                                 People account,
                                 final MiotCloud.ResponseHandler responseHandler) {
        MiotCloud cloud = getCloud(account);
        // Returns at once; the result arrives in responseHandler.
        cloud.requestAsync("/user/device_new", toParams(reqData), responseHandler);
    }

    /**
     * 获取设备列表
     * @param account 用户信息
     * @param params 获取选项
     */
    public static HttpResponse getDeviceList(People account, JSONObject params) {
        String urlPath;
        // OAuth accounts use the /user path and all others the /home path.
        if (account.isOauth()) {
            urlPath = "/user/device_list";
        } else {
            urlPath = "/home/device_list";
        }

        MiotCloud cloud = getCloud(account);
        HttpResponse httpResponse = cloud.request(urlPath, toParams(params));

        return httpResponse;
    }


    /**
     * 绑定设备
     * @param params 请求参数
     */
    public static HttpResponse bindDevice(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        // Same path as bindDeviceByToken, which builds the body itself and does not wait for the
        // answer.
        HttpResponse httpResponse = cloud.request("/device/bind", toParams(params));

        return httpResponse;
    }

    /**
     * 通过令牌绑定设备
     * @param account 用户信息
     * @param responseHandler 回调
     */
    public static void bindDeviceByToken(People account, String did, String model, String token,
            final MiotCloud.ResponseHandler responseHandler) {
        JSONObject object = new JSONObject();
        try {
            object.put("did", did);
            object.put("token", token);
            object.put("model", model);
            // pid is fixed at 0. A JSONException here is only logged, and the request is still
            // sent with the fields already added.
            object.put("pid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MiotCloud cloud = getCloud(account);
        cloud.requestAsync("/device/bind", toParams(object), responseHandler);
    }

    /**
     * 解绑设备，他人共享的设备则取消共享
     * @param device 设备信息
     * @param params 请求参数
     */
    public static HttpResponse unbindDevice(People account, Device device,
                                            JSONObject params) {
        String urlPath;
        // A device shared by someone else is removed by cancelling the share; any other device is
        // unbound.
        if (device.getOwnership() == Device.Ownership.OTHERS) {
            urlPath = "/share/cancel";
        } else {
            urlPath = "/device/unbind";
        }

        MiotCloud cloud = getCloud(account);
        HttpResponse httpResponse = cloud.request(urlPath, toParams(params));

        return httpResponse;
    }


    /**
     * 获取设备数据
     */
    public static HttpResponse getDeviceData(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse httpResponse = cloud.request("/device/mdata", toParams(params));

        return httpResponse;
    }


    /**
     * 发送远程调用指令
     * @param params 参数和指令
     * @param method 操作类型
     */
    public static HttpResponse callRpc(People account,
            String method, JSONObject params) {
        String urlPath;
        // The method name is appended to the path. For example, method "x" gives /device/rpc/x for
        // an OAuth account and /home/rpc/x otherwise.
        if (account.isOauth()) {
            urlPath = "/device/rpc/";
        } else {
            urlPath = "/home/rpc/";
        }

        MiotCloud cloud = getCloud(account);
        HttpResponse httpResponse = cloud.request(urlPath + method, toParams(params));

        return httpResponse;
    }

    /**
     * 检查设备版本
     * @param params 请求参数
     */
    public static HttpResponse checkVersion(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        // Unlike getDeviceList and callRpc, this uses a /home path for every account type, as
        // upgradeDevice does.
        HttpResponse httpResponse = cloud.request("/home/checkversion", toParams(params));

        return httpResponse;
    }


    /**
     * 设备固件升级
     * @param params 请求参数
     */
    public static HttpResponse upgradeDevice(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse httpResponse = cloud.request("/home/devupgrade", toParams(params));

        return httpResponse;
    }

    /**
     * 注册设备推送
     * @param params 请求参数
     */
    public static HttpResponse registerPush(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        // registerPush and unregisterPush differ only in path; the body is passed on as given.
        HttpResponse response = cloud.request("/mipush/reg", toParams(params));
        return response;
    }

    /**
     * 注销设备推送
     * @param params 请求参数
     */
    public static HttpResponse unregisterPush(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/mipush/unreg", toParams(params));
        return response;
    }

    /**
     * 上报动作日志
     * @param act 用户做的动作
     * @param ts 动作发生时间
     * @param deviceValues 发生动作后数据的变化
     */
    public static void reportActionLog(People account, String act, long ts, JSONObject deviceValues,
                                         MiotCloud.ResponseHandler handler) {
        JSONObject log = new JSONObject();
        try {
            log.put("act", act);
            log.put("ts", ts);
            // ts goes out as a number and deviceValues as a nested object. If deviceValues is
            // null, org.json's put leaves the value key out.
            log.put("value", deviceValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MiotCloud cloud = getCloud(account);
        cloud.requestAsync("/device/actionlog", toParams(log), handler);
    }

    /* 订阅设备事件 */
    public static HttpResponse subscribePushEvent(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        // Subscribe and unsubscribe differ only in path.
        HttpResponse response = cloud.request("/mipush/eventsub", toParams(params));
        return response;
    }

    /* 取消订阅设备事件 */
    public static HttpResponse unsubscribePushEvent(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/mipush/eventunsub", toParams(params));
        return response;
    }

    /**
     * 获取场景列表
     * @param params 请求参数
     */
    public static HttpResponse getSceneList(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        // Same path as fetchSceneList.
        HttpResponse response = cloud.request("/scene/list", toParams(params));
        return response;
    }

    /**
     * 获取场景
     * @param params 请求参数
     */
    public static HttpResponse getScene(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/get", toParams(params));
        return response;
    }

    /**
     * 根据场景ID获取场景
     * @param us_id 场景ID
     */
    public static HttpResponse getSceneById(People account, int us_id) {
        // Builds a body holding only us_id, then uses the same path as getScene.
        JSONObject params = new JSONObject();
        try {
            params.put("us_id", us_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/get", toParams(params));
        return response;
    }

    /**
     * 编辑场景
     * @param params 请求参数
     */
    public static HttpResponse editScene(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/edit", toParams(params));
        return response;
    }

    /**
     * 保存场景
     * @param scene 场景
     */
    public static HttpResponse saveScene(People account, SceneBean scene) {
        // Goes through Gson and then org.json so that the scene's fields become the JSON body. If
        // the parse fails, params stays null and toParams sends {}.
        Gson gson = new Gson();
        final String json = gson.toJson(scene);
        JSONObject params = null;
        try {
            params = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MiotCloud cloud = getCloud(account);
        // Shares the edit path with editScene, editSceneJson and editSceneData.
        HttpResponse response = cloud.request("/scene/edit", toParams(params));
        return response;
    }

    /**
     * 运行场景
     * @param params 请求参数
     */
    public static HttpResponse runScene(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/run", toParams(params));
        return response;
    }

    /**
     * 获取场景列表
     * @param params 请求参数
     */
    public static HttpResponse fetchSceneList(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/list", toParams(params));
        return response;
    }

    /**
     * 删除场景
     * @param params 请求参数
     */
    public static HttpResponse deleteScene(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/delete", toParams(params));
        return response;
    }

    /**
     * 编辑场景
     * @param params 请求参数
     */
    public static HttpResponse editSceneJson(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/edit", toParams(params));
        return response;
    }

    /**
     * 编辑场景
     * @param params 请求参数
     */
    public static HttpResponse editSceneData(People account, JSONObject params) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/scene/edit", toParams(params));
        return response;
    }

    /**
     * 查询设备数据接口
     * @param params params
     * @return httpResponse
     */
    public static HttpResponse queryDeviceData(People account, DeviceLogQueryParams params) {
        Gson gson = new Gson();
        // Converted the same way as in saveScene; a failed parse sends {}.
        final String json = gson.toJson(params);
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/user/get_user_device_data", toParams(jsonParams));
        return response;
    }


    public static HttpResponse requestShare(People account, JSONObject data) {
        // This and the share methods below take a ready-made JSON body and differ only in path.
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/share/share_request", MiotCloudApi.toParams(data));
        return response;
    }

    public static HttpResponse deleteShareUser(People account, JSONObject data) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/share/delete_user", MiotCloudApi.toParams(data));
        return response;
    }

    public static HttpResponse getShareUsers(People account, JSONObject data) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/share/get_share_user", MiotCloudApi.toParams(data));
        return response;
    }

    public static HttpResponse receiveShareList(People account, JSONObject data) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/share/receive_share_list", MiotCloudApi.toParams(data));
        return response;
    }

    public static HttpResponse respondShare(People account, JSONObject data) {
        MiotCloud cloud = getCloud(account);
        HttpResponse response = cloud.request("/share/share_response", MiotCloudApi.toParams(data));
        return response;
    }
}
