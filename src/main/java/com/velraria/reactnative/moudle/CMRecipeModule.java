/*
 * React Native module, registered as CMRecipePluginSDK, serving recipe pages. It fetches the
 * account's remote devices through CiotManager, keeps those whose model JS asked for, and returns
 * them as an array. It also posts EventBus events for loading, sharing, navigation and integral
 * checks, and reports login state. Both device methods require isXiaoMiLogin first. They call
 * hideLoading on each early return and on failure, and post AddDeviceEvent when nothing matches,
 * so their callback fires only on success with at least one match.
 */
package com.velraria.reactnative.moudle;

import com.evnovo.uniapp.manger.UniAppManger;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.bean.RecipeIntegral;
import com.velraria.reactnative.event.AddDeviceEvent;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.event.LoadingEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.utils.DataUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.RetrofitClient;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.ZwzCookStatus;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.DeviceMoudle;

import org.greenrobot.eventbus.EventBus;

public class CMRecipeModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;
    /**
     * Replaced by each pageJump of type "1"; it holds the device most recently sent to the device
     * page.
     */
    private CMDevice cmDevice = new CMDevice();

    public CMRecipeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void getDeviceStatusWithModels(ReadableArray models, Callback callback) {
        // A failed isXiaoMiLogin check starts that login flow and returns without ever invoking
        // callback.
        if (!AccountManger.getInstance().isXiaoMiLogin()) {
            AccountManger.getInstance().toLoginXiaomi(
                    getCurrentActivity());
            hideLoading();
            return;
        }

        if (models == null) {
            hideLoading();
            return;
        }

        // The models are copied into a Java list so that contains can test each device's model.
        List<String> modelList = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            String string = models.getString(i);
            modelList.add(string);
        }

        // Created outside the handler and filled inside it. Each call builds its own array,
        // because a native array can be handed to JS only once.
        WritableArray array = new WritableNativeArray();

        CiotManager.getInstance().getWanDevices(new CiotManager.DeviceHandler() {
            @Override
            public void onSucceed(List<CMDevice> deviceList) {
                if (deviceList == null || deviceList.size() <= 0) {
                    EventBus.getDefault().post(new AddDeviceEvent());
                    return;
                }
                for (int i = 0; i < deviceList.size(); i++) {
                    // Example: models ["A","B"] and devices with models A and C gives
                    // callback(true, [A]). No match at all posts AddDeviceEvent instead.
                    if (modelList.contains(deviceList.get(i).getModel())) {
                        CMDevice device = deviceList.get(i);
                        ZwzCookStatus status = DeviceMoudle.getStatus(device.getDid());
                        // A device with no cached status keeps its existing dStatus. An empty
                        // status text is replaced with a fixed fallback label.
                        if (status != null)
                            device.dStatus = TextUtils.isEmpty(DeviceMoudle.getDeviceStatus(status.status, status.model)) ? "离线中" :
                                    DeviceMoudle.getDeviceStatus(status.status, status.model);
                        array.pushMap(DataUtils.convertData(device));
                    }
                }

                if (array.size() == 0) {
                    EventBus.getDefault().post(new AddDeviceEvent());
                } else {
                    callback.invoke(true, array);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // On failure only the loading indicator is hidden; callback is not invoked.
                hideLoading();
            }
        });

    }

    /**
     * 获取用户金币
     *
     * @param recipeId
     */
    @ReactMethod
    public void checkUserIntegralWithRecipeId(String recipeId) {
        EventBus.getDefault().post(new RecipeIntegral(recipeId));
    }

    @ReactMethod
    public void fetchDevicesWithModels(ReadableArray models, Callback callback) {
        if (!AccountManger.getInstance().isXiaoMiLogin()) {
            AccountManger.getInstance().toLoginXiaomi(
                    getCurrentActivity());
            hideLoading();
            return;
        }

        if (models == null) {
            hideLoading();
            return;
        }

        List<String> modelList = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            String string = models.getString(i);
            modelList.add(string);
        }

        WritableArray array = new WritableNativeArray();

        CiotManager.getInstance().getWanDevices(new CiotManager.DeviceHandler() {
            @Override
            public void onSucceed(List<CMDevice> deviceList) {
                // Same flow as getDeviceStatusWithModels, except device status is not looked up
                // here.
                if (deviceList == null || deviceList.size() <= 0) {
                    EventBus.getDefault().post(new AddDeviceEvent());
                    return;
                }
                for (int i = 0; i < deviceList.size(); i++) {
                    if (modelList.contains(deviceList.get(i).getModel())) {
                        CMDevice device = deviceList.get(i);
                        array.pushMap(DataUtils.convertData(device));
                    }
                }

                if (array.size() == 0) {
                    EventBus.getDefault().post(new AddDeviceEvent());
                } else {
                    callback.invoke(true, array);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                hideLoading();
            }
        });
    }

    /*********************** sdk注册方法 ***********************/

    @ReactMethod
    public void shareWebToPlatform(ReadableMap map) {
        // Unlike CMNativeModule.shareWebToPlatform, no callback is taken or stored.
        EventBus.getDefault().post(new ShareEvent(map));
    }

    /**
     * 判断用户是否是游客登录并返回token
     *
     * @param callback isVisitor 是否是游客：true 是
     */
    @ReactMethod
    public void getIsVisitornCallback(Callback callback) {
        // The callback arguments are (isVisitor, token): a logged-in user gives (false, token),
        // anyone else gives (true, "").
        if (AccountManger.getInstance().isLogin())
            callback.invoke(false, AccountManger.getInstance().getUserToken());
        else
            callback.invoke(true, "");
    }

    /**
     * 原生返回登录页
     */
    @ReactMethod
    public void callbackOCPushLogin() {
        RouterActivityPath.startLoginActivity();
    }

    @ReactMethod
    public void showLoading() {
        // This LoadingEvent carries no activity, unlike the one CMNativeModule posts.
        EventBus.getDefault().post(new LoadingEvent(true));
    }

    @ReactMethod
    public void hideLoading() {
        EventBus.getDefault().post(new LoadingEvent(false));
    }


    @ReactMethod
    public void showToast(String toast) {
        // Uses the application context, so the toast works without a foreground activity. There is
        // no empty-message check.
        ToastUtils.showToast(BaseApplication.getAppContext(), toast);
    }

    /**
     * 跳转小程序商品详情
     */
    @ReactMethod
    public void pageJumpToUniMP(String appId, String goodsId) {
        // Both ids are required; if either is empty, a toast is shown instead.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(goodsId)) {
            ToastUtils.showToast(getReactApplicationContext(), "参数异常，跳转失败");
            return;
        }
        startUniApp(appId, goodsId);
    }

    private void startUniApp(String appId, String goodsId) {
        // The goods id reaches the uni-app as an extra under the key goodsId.
        UniAppManger.getInstance(reactContext).openUniApp(appId, "goodsId", goodsId);
    }

    /**
     * 页面跳转
     *
     * @param type 0=发现页 1=设备页
     * @param map  1=设备页参数 0=发现页无参数
     */
    @ReactMethod
    public void pageJump(String type, ReadableMap map) {
        // type must not be null, since equals is called on it. "0" posts FinishEvent; "1" turns
        // the map into a CMDevice and posts it with cookScript; any other value is ignored.
        if (type.equals("0")) {//发现
            EventBus.getDefault().post(new FinishEvent());
        } else if (type.equals("1")) {//设备页
            if (map == null)
                return;
            cmDevice = DataUtils.mapToBean(map.toHashMap());
            //烹饪脚本
            String cookScript = map.getString("cookScript");
            EventBus.getDefault().post(new JumpEvent(cmDevice, cookScript));
        }
    }

    /**
     * 自定义模块常量
     */
    @Override
    public Map<String, Object> getConstants() {
        // Same values as CMNativeModule, but without videoIsMute and without installing a keyboard
        // listener.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("serverUrl", RetrofitClient.baseUrl);
        constants.put("version", Utils.getVerName(reactContext));
        constants.put("token", SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson());
        return constants;
    }

    @Override
    public String getName() {
        return "CMRecipePluginSDK";
    }

}
