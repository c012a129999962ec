/*
 * Shows the React Native "index" component through ReactActivity's delegate, which owns the React
 * host and its lifecycle. Launch props are a fixed recipe id and the current user token. EventBus
 * subscriptions, registered in onCreate and removed in onDestroy, handle finishing, sharing,
 * device jumps and integral commits, and they push login and purchasing-list events to JavaScript.
 * isResumed gates share and jump events, so only a foreground instance acts on them.
 */
package com.velraria.reactnative.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.bean.RecipeIntegral;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.utils.ReactNativeTools;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.soloader.SoLoader;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.PurchasingListChange;
import evnevia.core.bean.Recipe;
import evnevia.core.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecipeLocalActivity extends ReactActivity {
    /**
     * Public so the ARouter injector can assign it during onCreate.
     */
    public Recipe recipe;
    private boolean isResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoLoader.init(this, false);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        initParam();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    public void initParam() {

    }


    @Override
    protected String getMainComponentName() {
        return "index";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The anonymous delegate overrides only getLaunchOptions. Its props are recipeId "9809"
        // and the token read at launch time.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                BaseApplication.getAppContext();
                String token = AccountManger.getInstance().getUserToken();

                bundle.putString("recipeId", String.valueOf(9809));
                bundle.putString("token", token);
                return bundle;
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only EventBus cleanup happens here; React teardown is handled by ReactActivity's
        // delegate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent finishEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareEvent shareEvent) {
        if (!isResumed) {
            return;
        }
        shareRecipe(shareEvent.map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(RecipeIntegral userRecipeExBean) {
        try {
            NetWorkManager.getInstance().commitIntegral("8", Integer.parseInt(userRecipeExBean.id));
        } catch (Exception e) {
        }
    }

    public void shareRecipe(ReadableMap map) {
        // Reads "title", "imagePath", "description" and "url" directly and maps them to the share
        // extras. The screen is started without a request code, so no result comes back.
        String title = map.getString("title");
        String imagePath = map.getString("imagePath");
        String description = map.getString("description");
        String url = map.getString("url");
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("coverImg", imagePath);
        intent.putExtra("shareUrl", url);
        intent.setComponent(new ComponentName(getPackageName(), "com.evnovo.usercenter.ShareActivity"));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpEvent jumpEvent) {
        if (!isResumed) {
            return;
        }
        // Opens the device screen directly, with no permission request or file download.
        RnDeviceActivity.startActivity(this, jumpEvent.cmDevice, jumpEvent.cookScript);

    }

    /**
     * Has no thread mode, so it runs on the posting thread; it sends the current token as
     * "loginSuccessEvent".
     */
    @Subscribe
    public void loginSuccessEvent(LoginEnd loginSuccess) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("token", AccountManger.getInstance().getUserInfo().getToken());
        emit("loginSuccessEvent", writableMap);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchasingListChange(PurchasingListChange change) {
        emit("purchasingListChangeEvent", null);
    }

    private void emit(String key, Object data) {
        // Uses the instance manager owned by ReactActivity's delegate.
        ReactNativeTools.emit(getReactInstanceManager(), DeviceEventManagerModule.RCTDeviceEventEmitter.class, key, data);
    }
}
