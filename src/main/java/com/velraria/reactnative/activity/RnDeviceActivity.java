/*
 * Hosts a React Native screen for one device, loading either a bundled asset or a bundle file on
 * the SD card depending on the device model. onCreate reads the device and an optional cook script
 * from the intent, builds the ReactInstanceManager with the native packages, and starts the
 * "zwz_device" component. Lifecycle, back-key and permission callbacks are forwarded to that
 * manager or listener. EventBus events delivered while the activity is registered drive the native
 * side: renaming, finishing, opening the add-share page, confirming unbinding, and sharing a
 * recipe.
 */
package com.velraria.reactnative.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.android.react.lottie.LottiePackage;
import com.brentvatne.react.ReactVideoPackage;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.velraria.reactnative.dialog.UpdateDeivceNameDialog;
import com.velraria.reactnative.event.DeleteEvent;
import com.velraria.reactnative.event.DialogEvent;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.pack.MyReactPackage;
import com.velraria.reactnative.pack.RecipePackage;
import com.velraria.reactnative.view.pop.EditNamePopup;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;

import evnevia.core.base.BaseApplication;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactnative.camera.RNCameraPackage;

/**
 * RN 设备中心
 */
public class RnDeviceActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Holds the listener from the most recent React Native permission request; each request
     * replaces it, and onRequestPermissionsResult reads it.
     */
    private PermissionListener permissionListener;
    private DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;
    private UpdateDeivceNameDialog updateNameDialog;
    /**
     * Read from the "device" extra; onCreate dereferences it immediately, so every launch must
     * supply it.
     */
    private CMDevice cmDevice;
    /**
     * Starts empty and is replaced only by a non-empty "cookScript" extra, so the package always
     * receives a non-null string.
     */
    private String cookScript = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the native library loader before any React Native code needs it.
        SoLoader.init(this, false);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        // Registration lets the @Subscribe methods below receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must run before the next lines, which read cmDevice and cookScript.
        initParam();
        mReactRootView = new ReactRootView(this);
        MyReactPackage myReactPackage = new MyReactPackage();
        myReactPackage.setDevice(cmDevice, cookScript);
        String model = cmDevice.getModel();
        // For a model "M" this yields the SD path followed by
        // "zwz/device/.nomedia/M/main.jsbundle"; it is used only in the else branch.
        String bundlePath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/" + model + "/main.jsbundle";
        // Developer support is off and the instance starts in the RESUMED state, matching a screen
        // that is about to be shown.
        ReactInstanceManagerBuilder mgrBuilder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .addPackage(new MainReactPackage())
                .addPackage(myReactPackage)
                .addPackage(new NetInfoPackage())
                .addPackage(new SvgPackage())
                .addPackage(new RNCWebViewPackage())
                .addPackage(new RNCameraPackage())
                .addPackage(new LottiePackage())
                .addPackage(new ReactVideoPackage())
                .addPackage(new RecipePackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED);
        // 该型号使用内置的离线包，其他型号加载下载到 SD 卡的更新包
        if ("a19azGapha3".equals(cmDevice.getModel())) {
            // Loads the bundle from the APK assets rather than from the SD card.
            mgrBuilder.setBundleAssetName("a19azGapha3.jsbundle").setJSMainModulePath("index");
        } else {
            // Loads the bundle from the downloaded file on the SD card.
            mgrBuilder.setJSBundleFile(bundlePath)
                    .setJSMainModulePath("index");
        }
        mReactInstanceManager = mgrBuilder.build();
        mDoubleTapReloadRecognizer = new DoubleTapReloadRecognizer();
        Bundle bundle = new Bundle();
        bundle.putString("from", "MainActivity");
        bundle.putString("data", "android传递的初始化参数");
        // Starts the "zwz_device" JS component with the two strings in the bundle as initial
        // props.
        mReactRootView.startReactApplication(mReactInstanceManager, "zwz_device", bundle);
        setContentView(mReactRootView);
    }

    /**
     * Copies the intent extras into the fields; it is called from onCreate before the React
     * instance is built.
     */
    public void initParam() {
        Intent intent = getIntent();
        cmDevice = intent.getParcelableExtra("device");
        if (!TextUtils.isEmpty(intent.getStringExtra("cookScript"))) {
            cookScript = intent.getStringExtra("cookScript");
        }

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JS does not handle back; it calls super directly so it does
        // not re-enter the override below and loop.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            // Keeps the React instance's lifecycle in step with the activity so JS sees pause
            // events.
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // Passing this as the back-button handler lets JS fall back to
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches finish or a dialog during teardown.
        EventBus.getDefault().unregister(this);
        if (mReactInstanceManager != null) {
            // Order matters: the host is detached, then the root view is unmounted, and only then
            // is the manager destroyed.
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
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // Gives JS the first chance to handle back; an unhandled press comes back through
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React Native's developer options; the key is consumed by returning
        // true.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * MAIN delivery means the popup is created on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogEvent(DialogEvent event) {
        showEditNameDialog(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpEvent event) {
        // Opens the add-share page through the router, passing the current device under
        // "deviceInfo".
        RouterActivityPath.startActivity("/device/DeviceAddShareActivity", "deviceInfo", cmDevice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEvent(DeleteEvent event) {
        // Shows the confirmation dialog without a fragment tag.
        unbindDeviceDialog().show(getSupportFragmentManager(), null);
    }

    /**
     * Builds the unbind confirmation; only the right button acts, unbinding by the device's id,
     * and both callbacks hop to the UI thread because the toast and finish must run there.
     */
    public ButtonDialog unbindDeviceDialog() {
        ButtonDialog dialog = new ButtonDialog();
        dialog.setRightText("确认");
        dialog.setLeftText("取消");
        dialog.setContent("确认删除设备?");
        dialog.setRightClickListener(v -> CiotManager.getInstance().unBindDevice(cmDevice.getDid(), new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                runOnUiThread(() -> {
                    // On success the user is told and the screen closes, since the device no
                    // longer exists.
                    ToastUtils.showToast(BaseApplication.getAppContext(), "设备删除成功");
                    finish();
                });
            }

            @Override
            public void onFailed(int i, String s) {
                // On failure only the message string is shown; the numeric code is ignored and the
                // screen stays open.
                runOnUiThread(() ->
                        ToastUtils.showToast(BaseApplication.getAppContext(), s));
            }
        }));

        return dialog;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareEvent event) {
        shareRecipe(event.map);
    }


    /**
     * Maps the JS keys onto the share screen's extra names, for example imagePath becomes coverImg
     * and url becomes shareUrl, and targets that activity by class name within this app's package.
     */
    public void shareRecipe(ReadableMap map) {
        String title = map.getString("title");
        String imagePath = map.getString("imagePath");
        String description = map.getString("description");
        String url = map.getString("url");
        Intent it = new Intent();
        it.putExtra("title", title);
        it.putExtra("description", description);
        it.putExtra("coverImg", imagePath);
        it.putExtra("shareUrl", url);
        it.setComponent(new ComponentName(getPackageName(), "com.evnovo.usercenter.ShareActivity"));
        startActivity(it);
    }


    /**
     * 修改设备名称弹窗
     */
    private void showEditNameDialog(DialogEvent event) {
        // A new popup is built for every event, pre-filled with the current name and its edit
        // callback.
        EditNamePopup editNameDialog = new EditNamePopup(this);
        editNameDialog.update(event.name, event.iEditName);
        editNameDialog.showAtCenter();
    }


    /**
     * Storage permission is requested first because most models read their bundle from the SD
     * card; if it is denied, nothing is launched.
     */
    public static void startActivity(Context context, CMDevice device, String cookScript) {
        PermissionHelper.requestExternalStoragePermission(context, new PermissionCallback() {
            @Override
            public void allGranted() {
                Intent intent = new Intent(context, RnDeviceActivity.class);
                intent.putExtra("cookScript", cookScript);
                intent.putExtra("device", device);
                context.startActivity(intent);
            }

            @Override
            public void denied() {

            }
        });
    }

    /**
     * Skips the permission request and the cook script, so cookScript stays empty in the launched
     * activity.
     */
    public static void startActivity(Context context, CMDevice device) {
        Intent intent = new Intent(context, RnDeviceActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }


    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Stores the listener, then makes the platform permission request; the result returns
        // through onRequestPermissionsResult.
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go only to the stored React Native listener and are dropped if no request set
        // one.
        if (permissionListener != null) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
