/*
 * React Native bridge module, registered with JS as CMNativeSDK, that turns JS calls into Android
 * navigation, dialogs, toasts and EventBus posts, and sends native events back through the device
 * event emitter. getConstants supplies the startup values and, as a side effect, installs the
 * soft-keyboard listener, so keyboard events only start once JS has read the constants. Results
 * reach JS in three ways: direct Callback invocation, the static callback field that
 * shareWebToPlatform fills for a later invoker, and emitted events such as keyboardShowEvent and
 * userInfoChangedEvent. Most methods act on getCurrentActivity(), so what they do depends on which
 * activity is in the foreground at call time.
 */
package com.velraria.reactnative.moudle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnovo.uniapp.manger.UniAppManger;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.activity.webview.WebViewNoTitleActivity;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.velraria.reactnative.activity.RecipeActivity;
import com.velraria.reactnative.bean.Delete;
import com.velraria.reactnative.bean.Update;
import com.velraria.reactnative.bean.UpdateMute;
import com.velraria.reactnative.event.LoadingEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.utils.SoftKeyBoardListener;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.PurchasingListChange;
import evnevia.core.bean.Recipe;
import evnevia.core.bean.UserInfo;
import evnevia.core.config.Constants;
import evnevia.core.http.HeaderInterceptor;
import evnevia.core.http.RetrofitClient;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class CMNativeModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RN";

    private CMDevice cmDevice;
    private String cookScript;
    /**
     * Kept so the emitter overloads and the uni-app launcher can reach the bridge after
     * construction.
     */
    public ReactApplicationContext reactContext;
    /**
     * Holds the callback from the most recent shareWebToPlatform call. Because it is static, every
     * module instance shares it and each new share call overwrites the previous one. A React
     * Native callback may be invoked only once.
     */
    public static Callback callback;

    // 字段类型
    public static final String TYPE_STRING = "string";
    /**
     * These tags are the case labels in getData's switch, so they must stay compile-time
     * constants; any other type string makes getData return an empty string.
     */
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_INT = "int";


    /**
     * Field initializers run right after super(), so listener is already built when it is
     * registered here. Registration lets the result of pushEditUserInfoVC's startActivityForResult
     * reach this module.
     */
    public CMNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.reactContext.addActivityEventListener(listener);
    }


    private void init() {
        // Reports keyboard show and hide to JS as keyboardShowEvent and keyboardHideEvent. The
        // pixel height goes through DisplayUtil.px2dp against the current activity, so JS receives
        // it under the key height in the units that helper returns.
        SoftKeyBoardListener.setListener(getCurrentActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                WritableMap params = Arguments.createMap();
                params.putInt("height", DisplayUtil.px2dp(getCurrentActivity(), height));
                sendEvent(reactContext, "keyboardShowEvent", params);
            }

            @Override
            public void keyBoardHide(int height) {
                WritableMap params = Arguments.createMap();
                params.putInt("height", DisplayUtil.px2dp(getCurrentActivity(), height));
                sendEvent(reactContext, "keyboardHideEvent", params);
            }
        });
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.CMNativeSDK, so renaming this string breaks
        // every JS call site.
        return "CMNativeSDK";
    }

    /**
     * 自定义模块常量
     */
    @Override
    public Map<String, Object> getConstants() {
        // The keyboard listener is installed here, as a side effect of the constants being read,
        // against whatever activity is current at that moment.
        init();
        // React Native reads these once when the module is set up. Later changes, such as a new
        // mute setting posted by updateVideoMute, do not reach JS through these constants.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("serverUrl", RetrofitClient.baseUrl);
        constants.put("version", Utils.getVerName(reactContext));
        constants.put("token", SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson());
        constants.put("videoIsMute", SPUtils.getInstance().getVideoMute(true));
        return constants;
    }


    /**
     * Both overloads emit on RCTDeviceEventEmitter, and JS listeners subscribe by eventName. This
     * one uses the context passed in, while the overload below uses the stored field.
     */
    public void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    public void sendEvent(String eventName, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }


    /**
     * Writes value into map under the key value, choosing the putter by format. The value's boxed
     * type must match: every integer format, and a null format, cast to Integer; float needs a
     * Double, not a Float. Matching is case-sensitive, spelled exactly as written (INT8 upper
     * case, the rest lower case). An unknown format leaves map unchanged. Example: format bool
     * with Boolean.TRUE gives {value: true}.
     */
    public WritableMap dataConvert(String format, Object value, WritableMap map) {
        if (format == null) {
            map.putInt("value", (Integer) value);
            return map;
        }
        if (format.equals("uint8")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("uint16")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("uint32")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("INT8")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("int16")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("int32")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("int64")) {
            map.putInt("value", (Integer) value);
        }
        if (format.equals("string")) {
            map.putString("value", (String) value);
        }
        if (format.equals("bool")) {
            map.putBoolean("value", (Boolean) value);
        }
        if (format.equals("float")) {
            map.putDouble("value", (Double) value);
        }
        return map;
    }


    @ReactMethod
    public void pushViewController(ReadableMap map) {
        // Both pageType and id default to 0 when absent, so a call with no pageType opens the
        // recipe page.
        int pageType = map.hasKey("pageType") ? map.getInt("pageType") : 0;
        ReadableMap params = map.getMap("params");
        int id = params.hasKey("id") ? params.getInt("id") : 0;
        // Page type 0 opens the recipe page through the router, passing a Recipe that carries only
        // the id. Type 10 opens the purchasing-list web page. Any other type does nothing.
        switch (pageType) {
            case 0:
                Recipe recipe = new Recipe();
                recipe.setRecipeId(id);
                RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
                break;
            case 10:
                startMyH5Activity(Constants.PURCHASING_LIST);
                break;
        }
    }


    @ReactMethod
    public void openUniMPShop(ReadableMap map) {
        // Only skipType "1" with a non-empty goodsUrl launches anything, and goodsUrl is used as
        // the uni-app id. Any exception, including a missing key, is caught and ignored, so JS
        // gets no error back.
        try {
            String type = map.getString("skipType");
            String appId = map.getString("goodsUrl");
            if (TextUtils.isEmpty(appId) || "0".equals(type)) {
                return;
            }
            if ("1".equals(type)) {
                startUniApp(appId);
            }
        } catch (Exception e) {

        }

    }

    @ReactMethod
    public void pushRecipeCookView(String recipeId) {
        // Starts the activity by its explicit class name inside this app's package. recipeId must
        // parse as an int: "12a" throws NumberFormatException, which the catch swallows, so
        // nothing opens.
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(getCurrentActivity().getPackageName(),
                    "com.tokit.app.ui.FlutterRecipeActivity");
            intent.setComponent(componentName);
            intent.putExtra("recipeId", Integer.parseInt(recipeId));
            getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }


    @ReactMethod
    public void pushEditUserInfoVC() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(getCurrentActivity().getPackageName(),
                "com.tokit.app.ui.UserInfoActivity");
        intent.setComponent(componentName);
        // Request code 1001 must match the check in listener.onActivityResult, or the edited user
        // never reaches JS.
        getCurrentActivity().startActivityForResult(intent, 1001);
    }

    /**
     * Only a 1001 result with RESULT_OK is forwarded; its user string extra goes to JS as
     * userInfoChangedEvent. A cancelled edit sends nothing.
     */
    ActivityEventListener listener = new ActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
                String user = data.getStringExtra("user");
                WritableMap map = Arguments.createMap();
                map.putString("user", user);
                sendEvent(reactContext, "userInfoChangedEvent", map);
            }
        }

        @Override
        public void onNewIntent(Intent intent) {

        }
    };

    @ReactMethod
    public void popToKitchenHome() {

    }

    @ReactMethod
    public void popViewController() {
        Log.i(TAG, "popViewController");
        // Guarding against null keeps a call with no foreground activity from throwing.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void checkLoginStatus(Callback callback) {
        // When logged out, JS receives false at once and the login screen is then launched. The
        // outcome of that login is not reported through this callback.
        if (AccountManger.getInstance().isLogin()) {
            callback.invoke(true);
        } else {
            callback.invoke(false);
            RouterActivityPath.startLoginActivity();
        }
    }

    @ReactMethod
    public void showLoading(String text) {
        // The event carries the current activity, so the EventBus subscriber decides which screen
        // shows or hides the indicator.
        EventBus.getDefault().post(new LoadingEvent(true, getCurrentActivity()));
    }

    @ReactMethod
    public void hideLoading() {
        EventBus.getDefault().post(new LoadingEvent(false, getCurrentActivity()));
    }


    @ReactMethod
    public void showToast(String message) {
        // Empty messages are skipped, so no blank toast is shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getCurrentActivity(), message);
        }
    }

    @ReactMethod
    public void showAlert(ReadableMap map, Callback callback) {
        // The dialog needs a support FragmentManager. With any other activity nothing is shown and
        // callback is never invoked.
        if (getCurrentActivity() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getCurrentActivity();
            ButtonDialog buttonDialog = loginOutDialog(map, callback);
            buttonDialog.show(fragmentActivity.getSupportFragmentManager(), null);
        }
    }


    /**
     * Builds a two-button dialog whose text comes from the message key. The right button invokes
     * callback with true and the left with false.
     */
    public ButtonDialog loginOutDialog(ReadableMap map, Callback callback) {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确定");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent(map.getString("message"));
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.invoke(true);
            }
        });
        buttonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.invoke(false);
            }
        });
        return buttonDialog;
    }

    @ReactMethod
    public void shareWebToPlatform(ReadableMap map, Callback callback) {
        // The event carries only the share parameters. The callback is parked in the static field
        // for whatever handles the share to invoke later.
        EventBus.getDefault().post(new ShareEvent(map));
        CMNativeModule.callback = callback;
    }

    @ReactMethod
    public void focusStatusChange(int recipeId, boolean status) {
        // A UserInfo object serves as the event itself, so every EventBus subscriber to UserInfo
        // receives this id and focus flag.
        UserInfo recipe = new UserInfo();
        recipe.setId(recipeId);
        recipe.isFocus = status;
        EventBus.getDefault().post(recipe);
    }

    @ReactMethod
    public void selectedRecord(String recipeId) {

    }

    @ReactMethod
    public void updateBusinessType(String type, ReadableMap map) {

    }


    @ReactMethod
    public void pushDeviceHomePage(ReadableMap map) {

    }


    /**
     * 返回不同类型的值，没有就返回""
     */
    private String getData(ReadableMap params, String key, String type) {
        try {
            // Returns the value as text: TYPE_INT 5 gives "5", TYPE_BOOLEAN true gives "true". A
            // missing key, a wrong type, or a null type (switching on null throws) lands in the
            // catch and yields "". TYPE_STRING can pass through a null value.
            switch (type) {
                case TYPE_INT:
                    int i = params.getInt(key);
                    return "" + i;
                case TYPE_BOOLEAN:
                    boolean aBoolean = params.getBoolean(key);
                    return "" + aBoolean;
                case TYPE_STRING:
                    String string = params.getString(key);
                    return string;
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    @ReactMethod
    public void pushRecipeCookPage(ReadableMap map) {

    }


    @ReactMethod
    public void checkUserIntegralWithTaskType(String integralType, String type) {
        // type must parse as an int. A non-numeric string throws here, with no catch, and the
        // error goes back to the bridge.
        NetWorkManager.getInstance().commitIntegral(integralType, Integer.parseInt(type));
    }


    @ReactMethod
    public void updateAdmireCount(int count) {

    }

    @ReactMethod
    public void umBeginSendView(String pageName) {

    }

    @ReactMethod
    public void umEndSendView(String pageName) {

    }

    @ReactMethod
    public void matomoSendView(String name) {

    }

    @ReactMethod
    public void matomoSendEvent(String category, String action, String label) {

    }

    @ReactMethod
    public void umSendEvent(String eventId, ReadableMap map) {

    }

    @ReactMethod
    public void deleteBusinessWithType(String businessId, String type) {
        // Delete takes type first, while Update below takes businessId first. Keep these argument
        // orders when editing.
        Delete delete = new Delete(type, businessId);
        EventBus.getDefault().post(delete);
    }

    @ReactMethod
    public void updateBusinessWithType(String businessId, String type, String value) {
        EventBus.getDefault().post(new Update(businessId, type, value));
    }

    @ReactMethod
    public void showUserCollectCountAlert(ReadableMap map) {

    }

    /**
     * The parameter is boxed, so JS may pass null; null posts nothing.
     */
    @ReactMethod
    public void updateVideoMute(Boolean mute) {
        if (mute != null)
            EventBus.getDefault().post(new UpdateMute(mute));
    }


    @ReactMethod
    public void updateSmallVideoModel(ReadableMap map) {

    }


    @ReactMethod
    public void updateDeviceModeData(boolean isDelete) {

    }

    /**
     * 跳转微信小程序
     */
    @ReactMethod
    public void pushWXApplets(String url) {
        // Launches the release build of a WeChat mini-program, with url as the page path inside
        // it. The result of sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(getCurrentActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = url;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 删除菜谱
     */
    @ReactMethod
    public void recipeDelete(String recipeId) {
        // This only acts while the foreground activity is a RecipeActivity; otherwise the call is
        // ignored. publishRecipe below follows the same rule.
        if (getCurrentActivity() instanceof RecipeActivity) {
            RecipeActivity recipeActivity = (RecipeActivity) getCurrentActivity();
            recipeActivity.recipeDelete(recipeId);
        }

    }

    /**
     * 发布自己的菜谱
     */
    @ReactMethod
    public void publishRecipe() {
        if (getCurrentActivity() instanceof RecipeActivity) {
            RecipeActivity recipeActivity = (RecipeActivity) getCurrentActivity();
            recipeActivity.publishRecipe();
        }

    }

    @ReactMethod
    public void showPhotoBrowser(ReadableArray array, int index) {

    }

    @ReactMethod
    public void purchasingListChange() {
        // Posts a PurchasingListChange carrying 1, to be handled by whichever subscriber listens
        // for that type.
        EventBus.getDefault().post(new PurchasingListChange(1));
    }

    /**
     * 打开采购清单H5页面，未登录时跳转登录页
     */
    private void startMyH5Activity(String url) {
        UserInfo user = AccountManger.getInstance().getUserInfo();
        // Without a user or a non-empty token, the login screen opens instead of the page.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            RouterActivityPath.startLoginActivity();
            return;
        }

        // "?" is appended without checking, so url must not already contain a query. Example:
        // userId 42 with notifications on gives
        // url?userId=42&token=…&env=2&isPush=1&mobile=…&t=<millis>. The millisecond timestamp
        // makes each generated URL differ.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("?userId=" + user.getId());
        stringBuilder.append("&token=" + HeaderInterceptor.getToken());
        stringBuilder.append("&env=" + 2);
        stringBuilder.append("&isPush=" + (Utils.isNotificationEnabled(getCurrentActivity()) ? 1 : 2));
        stringBuilder.append("&mobile=" + mobileAES());
        stringBuilder.append("&t=" + System.currentTimeMillis());
        WebViewNoTitleActivity.startActivity(getCurrentActivity(), stringBuilder.toString(), "采购清单");
    }

    private String mobileAES() {
        // The mobile value comes from UniAppManger, bound to the current activity.
        return UniAppManger.getInstance(getCurrentActivity()).mobileAES();
    }


    private void startUniApp(String appId) {
        // Uses the application context, so no foreground activity is needed. It passes no extra
        // key or value, unlike the goods launcher in CMRecipeModule.
        UniAppManger.getInstance(reactContext).openUniApp(appId, null, null);
    }
}
