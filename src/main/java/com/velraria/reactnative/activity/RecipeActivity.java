/*
 * Hosts a React Native recipe screen by building its own ReactInstanceManager from the bundled
 * "recipe.jsbundle" asset and a fixed package list, then starting the "index" component with
 * launch props. Those props carry either a recipe id, a token and user JSON, or preview data when
 * a "previewRecipeJson" extra is present. EventBus subscriptions are registered in onCreate and
 * dropped in onDestroy. They drive the loading dialog, the share screen, device jumps and
 * downloads, the add-device popup and integral commits, and they push events back to JavaScript
 * through emit. Activity lifecycle and back presses are forwarded to the instance manager.
 */
package com.velraria.reactnative.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brentvatne.react.ReactVideoPackage;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.R;
import com.velraria.reactnative.bean.RecipeIntegral;
import com.velraria.reactnative.dialog.ShowLoadingDialog;
import com.velraria.reactnative.download.DownLoadManger;
import com.velraria.reactnative.event.AddDeviceEvent;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.event.LoadingEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.moudle.CMNativeModule;
import com.velraria.reactnative.pack.MyNativePackage;
import com.velraria.reactnative.pack.RecipePackage;
import com.velraria.reactnative.utils.ReactNativeTools;
import com.velraria.reactnative.view.pop.AddDevicePopup;
import com.velraria.reactnative.view.progress.ProgressView;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.PurchasingListChange;
import evnevia.core.bean.Recipe;
import evnevia.core.bean.UserInfo;
import evnevia.core.http.GsonUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.iot.device.CMDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactnative.camera.RNCameraPackage;

public class RecipeActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    /**
     * Request code for the share screen; onActivityResult pairs it with result code 100 before
     * telling JavaScript "Delete".
     */
    private static final int REQUEST_CODE_SHARE_RECIPE = 1000;
    /**
     * Package-private so the ARouter injector can assign it during onCreate; when null,
     * getRecipeId falls back to the "RecipeId" string extra.
     */
    Recipe recipe;
    private ProgressView progressView;
    /**
     * True between onResume and onPause; shareEvent and jumpEvent drop events while false, so a
     * paused instance still registered on EventBus does not act on them.
     */
    private boolean isResumed;

    /**
     * Created lazily by showLoadingDialog; hideLoading tolerates it still being null.
     */
    private ShowLoadingDialog showLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises SoLoader before any React class is built below, so their native libraries
        // can load.
        SoLoader.init(this, false);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).
                navigationBarColor(R.color.color_f8f8f8).init();
        EventBus.getDefault().register(this);
        // Injection must run before getRecipeId is called below, otherwise recipe is still null
        // and only the "RecipeId" extra is used.
        ARouter.getInstance().inject(this);
        mReactRootView = new ReactRootView(this);
        // Developer support is off, so JavaScript comes only from the asset bundle; the manager
        // starts in the RESUMED state because it is built inside an active activity.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setBundleAssetName("recipe.jsbundle")
                .setJSMainModulePath("recipe")
                .addPackage(new MainReactPackage())
                .addPackage(new MyNativePackage())
                .addPackage(new RecipePackage())
                .addPackage(new SvgPackage())
                .addPackage(new NetInfoPackage())
                .addPackage(new RNCWebViewPackage())
                .addPackage(new RNCameraPackage())
                .addPackage(new LottiePackage())
                .addPackage(new ReactVideoPackage())
                .addPackage(new RNGestureHandlerPackage())
                .addPackage(new AsyncStoragePackage())
                .addPackage(new SafeAreaContextPackage())
                .addPackage(new RNCViewPagerPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new FastImageViewPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();

        Bundle bundle = new Bundle();
        String previewRecipeJson = getIntent().getStringExtra("previewRecipeJson");
        // A null or empty preview extra selects normal mode; any other value switches the screen
        // to preview props only, with no recipe id or token.
        if (previewRecipeJson == null || previewRecipeJson.isEmpty()) {
            bundle.putString("recipeId", getRecipeId());
            bundle.putString("token", AccountManger.getInstance().getUserToken());
            //用户信息
            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
            // The user prop is added only when the id is non-zero. The JSON copy gains a duplicate
            // "userId" key, e.g. {"id":42,...} becomes {"id":42,...,"userId":42}.
            if (userInfo.getId() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(GsonUtils.toJson(userInfo));
                    int id = jsonObject.getInt("id");
                    jsonObject.put("userId", id);
                    bundle.putString("user", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            bundle.putString("popType", "preview");
            bundle.putString("preViewDatas", previewRecipeJson);
        }

        // The root view must receive its app and props before it becomes the content view.
        mReactRootView.startReactApplication(mReactInstanceManager, "index", bundle);
        setContentView(mReactRootView);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(RecipeIntegral userRecipeExBean) {
        try {
            NetWorkManager.getInstance().commitIntegral("8", Integer.parseInt(userRecipeExBean.id));
        } catch (Exception e) {
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
        // Resuming clears any leftover loading dialog, for example after returning from the share
        // or device screen.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered first, so no handler runs against a torn-down React host. Then
        // the host is destroyed, the root view unmounted and the manager released, in that order.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the share screen triggers the callback. The callback is a
        // static field on CMNativeModule and may be null if JavaScript never set it.
        if (requestCode == REQUEST_CODE_SHARE_RECIPE && resultCode == 100) {
            Callback callback = CMNativeModule.callback;
            if (callback != null)
                callback.invoke("Delete");
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to React first. If JavaScript does not consume one, React calls
        // invokeDefaultOnBackPressed.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer options dialog and consumes the event; other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent finishEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDevieEvent(AddDeviceEvent addDevice) {
        // Any loading dialog is dismissed before the add-device popup appears, so the two do not
        // overlap.
        hideLoading();
        showEditNameDialog();
    }

    private void hideLoading() {
        // Dismisses only a dialog that exists and is visible; otherwise it does nothing.
        if (showLoadingDialog != null) {
            if (showLoadingDialog.isVisible())
                showLoadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareEvent shareEvent) {
        if (!isResumed) {
            return;
        }
        shareRecipe(shareEvent.map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingEvent(LoadingEvent loadingEvent) {
        if (loadingEvent.isShow) {
            showLoadingDialog();
        } else {
            hideLoading();
        }
    }

    /**
     * Maps JavaScript keys to share extras: "thumImage" to "coverImg", "descr" to "description"
     * and "url" to "shareUrl". "needDelete" defaults to false.
     */
    public void shareRecipe(ReadableMap map) {
        String title = ReadableMapUtils.getString(map, "title");
        String imagePath = ReadableMapUtils.getString(map, "thumImage");
        String description = ReadableMapUtils.getString(map, "descr");
        String url = ReadableMapUtils.getString(map, "url");
        boolean needDelete = ReadableMapUtils.getBoolean(map, "needDelete", false);
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("coverImg", imagePath);
        intent.putExtra("shareUrl", url);
        intent.putExtra("needDelete", needDelete);
        // "path" is optional; a missing key or a read failure just leaves the extra out.
        try {
            String path = map.getString("path");
            intent.putExtra("path", path);
        } catch (Exception e) {
        }
        intent.setComponent(new ComponentName(getPackageName(), "com.evnovo.usercenter.ShareActivity"));
        // Started for a result so that onActivityResult can see code 100 from the share screen.
        startActivityForResult(intent, REQUEST_CODE_SHARE_RECIPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpEvent jumpEvent) {
        if (!isResumed) {
            return;
        }
        // A device whose file is already present opens RnDeviceActivity directly with the cook
        // script. Otherwise the download runs with a progress view, or a toast is shown when the
        // model is null. A denied storage permission does nothing.
        DownLoadManger downLoadManger = new DownLoadManger();
        final CMDevice cDevice = jumpEvent.cmDevice;
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                //权限通过
                if (downLoadManger.checkDeviceFile(cDevice.getModel())) {
                    RnDeviceActivity.startActivity(RecipeActivity.this, cDevice, jumpEvent.cookScript);
                } else {
                    progressView = new ProgressView(RecipeActivity.this, null);
                    downLoadManger.setView(progressView, RecipeActivity.this);
                    if (cDevice.getModel() != null) {
                        downLoadManger.download(cDevice, jumpEvent.cookScript);
                    } else {
                        ToastUtils.showToast(RecipeActivity.this, "暂不支持该设备");
                    }
                }
            }

            @Override
            public void denied() {
            }
        });
    }

    private void showEditNameDialog() {
        AddDevicePopup addDevicePopup = new AddDevicePopup(this);
        addDevicePopup.showAtCenter();
    }

    private void showLoadingDialog() {
        // The same dialog fragment is reused across show requests.
        if (showLoadingDialog == null)
            showLoadingDialog = new ShowLoadingDialog();
        if (showLoadingDialog.getDialog() != null && showLoadingDialog.getDialog().isShowing()) {
            return;
        }
        // Shows the fragment only when it is not added, visible or being removed, so repeated show
        // events never add it twice.
        if (!showLoadingDialog.isAdded() && !showLoadingDialog.isVisible() && !showLoadingDialog.isRemoving()) {
            showLoadingDialog.show(getSupportFragmentManager(), null);
        }
    }

    private String getRecipeId() {
        // Recipe ids are turned into strings, e.g. 123 becomes "123", to match the string prop
        // passed to JavaScript.
        if (recipe != null) {
            return String.valueOf(recipe.getRecipeId());
        } else {
            return getIntent().getStringExtra("RecipeId");
        }
    }


    /**
     * Has no thread mode, so it runs on the posting thread. It sends the current token to
     * JavaScript as "loginSuccessEvent".
     */
    @Subscribe
    public void loginSuccessEvent(LoginEnd loginSuccess) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("token", AccountManger.getInstance().getUserInfo().getToken());
        emit("loginSuccessEvent", writableMap);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchasingListChange(PurchasingListChange change) {
        // Sends no payload; JavaScript only needs the event name to refresh.
        emit("purchasingListChangeEvent", null);
    }

    private void emit(String key, Object data) {

        // Sends the event through the device event emitter of this activity's own instance
        // manager.
        ReactNativeTools.emit(mReactInstanceManager, DeviceEventManagerModule.RCTDeviceEventEmitter.class, key, data);
    }

    public void publishRecipe() {
        // Sets RESULT_OK with no data intent, so the caller learns only that the recipe was
        // published.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 返回删除的菜谱id并关闭页面
     *
     * @param id 删除的菜谱id
     */
    public void recipeDelete(String id) {
        // A null id closes the screen without setting a result.
        if (id != null) {
            Intent data = new Intent();
            data.putExtra("DELETE_RECIPE_ID", id);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
