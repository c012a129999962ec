/*
 * Hosts the React Native zwz_device screen for one device, taken from the launching intent's
 * "device" extra along with an optional cook script. Launch options pass the app's channel and
 * app-key manifest metadata to JavaScript. Between onCreate and onDestroy, EventBus events drive
 * native UI: a rename dialog, closing the screen, opening the share-setup page for the device, and
 * a confirm dialog that unbinds the device and closes on success.
 */
package com.velraria.reactnative.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.velraria.reactnative.dialog.UpdateDeivceNameDialog;
import com.velraria.reactnative.event.DeleteEvent;
import com.velraria.reactnative.event.DialogEvent;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.soloader.SoLoader;

import evnevia.core.base.BaseApplication;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends ReactActivity {
    private UpdateDeivceNameDialog updateNameDialog;
    /**
     * Set from the intent in initParam and null when that extra is absent; used for the share page
     * and for unbinding.
     */
    public CMDevice cmDevice;
    /**
     * Stays empty unless the launching intent carries a non-empty cookScript extra.
     */
    public String cookScript = "";

    public IndexActivity() {

    }

    public CMDevice getCmDevice() {
        return cmDevice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SoLoader and the translucent status bar are set up before super.onCreate, which starts
        // the React delegate.
        SoLoader.init(this, false);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initParam();
    }

    public void initParam() {
        Intent intent = getIntent();
        cmDevice = intent.getParcelableExtra("device");
        if (!TextUtils.isEmpty(intent.getStringExtra("cookScript"))) {
            cookScript = intent.getStringExtra("cookScript");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected String getMainComponentName() {
        return "zwz_device";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                Context appContext = BaseApplication.getAppContext();
                // Fallbacks used when the metadata bundle is missing or the package lookup fails;
                // if the bundle exists but lacks a key, getString yields null and that null is
                // passed on.
                String UMENG_CHANNEL = "auto";
                String UMENG_APPKEY = "app";
                try {
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            if (applicationInfo.metaData != null) {
                                UMENG_CHANNEL = applicationInfo.metaData.getString("UMENG_CHANNEL");
                                UMENG_APPKEY = applicationInfo.metaData.getString("UMENG_APPKEY");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                bundle.putString("appChannel", UMENG_CHANNEL);
                bundle.putString("appType", UMENG_APPKEY);
                return bundle;
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


   /**
     * 弹出弹窗修改设备名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogEvent(DialogEvent event) {
        showEditNameDialog(event);
    }

    /**
     * 关闭当前activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    /**
     * 跳转至分享配置页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpEvent event) {
        // The device goes to the route under the deviceInfo key.
        RouterActivityPath.startActivity("/device/DeviceAddShareActivity"
                , "deviceInfo"
                , cmDevice);
    }

    /**
     * 删除设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEvent(DeleteEvent event) {
        ButtonDialog buttonDialog = unbindDeviceDialog();
        buttonDialog.show(getSupportFragmentManager(), null);
    }


    /**
     * 修改设备名称弹窗
     */
    private void showEditNameDialog(DialogEvent event) {
        // One dialog instance is reused across events.
        if (updateNameDialog == null) {
            updateNameDialog = new UpdateDeivceNameDialog();
        }
        // Returns early while the dialog is already open, so a second event doesn't overwrite the
        // name being edited.
        if (updateNameDialog.getDialog() != null
                && updateNameDialog.getDialog().isShowing()) {
            return;
        }
        // Loads the name and the callback from the event into the dialog before it is shown.
        updateNameDialog.update(event.name, event.iEditName);

        // Shows the dialog only when the fragment is not already added, visible or being removed,
        // so the same instance is never added to the fragment manager twice.
        if (!updateNameDialog.isAdded() && !updateNameDialog.isVisible()
                && !updateNameDialog.isRemoving()) {
            updateNameDialog.show(getSupportFragmentManager(), null);
        }
    }


    /**
     * 解绑设备提示框
     */
    public ButtonDialog unbindDeviceDialog() {
        // Builds a new dialog on each call. Confirm unbinds cmDevice by its did: on success it
        // shows a toast and finishes the activity; on failure it toasts the returned message and
        // the screen stays open. Both results are posted to the UI thread.
        ButtonDialog unBindDeviceDialog = new ButtonDialog();
        unBindDeviceDialog.setRightText("确认");
        unBindDeviceDialog.setLeftText("取消");
        unBindDeviceDialog.setContent("确认删除设备?");
        unBindDeviceDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CiotManager.getInstance().unBindDevice(cmDevice.getDid(), new CiotManager.CompletionHandler() {
                    @Override
                    public void onSucceed() {
                        IndexActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(
                                        BaseApplication.getAppContext()
                                        , "设备删除成功");
                                IndexActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        IndexActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(
                                        BaseApplication.getAppContext()
                                        , msg);
                            }
                        });
                    }
                });
            }
        });
        return unBindDeviceDialog;
    }
}
