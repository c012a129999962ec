/*
 * Hosts a React Native screen on an AppCompat activity. Lifecycle callbacks, back presses and the
 * menu key are forwarded to a ReactInstanceManager held in a protected field that this class never
 * assigns itself, and each forward is skipped while it is null. EventBus subscriber methods turn
 * app events (login change, deletion, follow state, like or comment counts) into named device
 * events emitted to JavaScript through ReactNativeTools. Mute and share events are handled
 * natively instead. A single ShowLoading popup is reused by showLoadingDialog and hidden on every
 * resume, and onDestroy releases the React host, root view and manager in that order.
 */
package com.velraria.reactnative.base;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.velraria.reactnative.bean.Delete;
import com.velraria.reactnative.bean.PostRnUserInfo;
import com.velraria.reactnative.bean.Update;
import com.velraria.reactnative.bean.UpdateMute;
import com.velraria.reactnative.dialog.ShowLoading;
import com.velraria.reactnative.dialog.ShowLoadingDialog;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.utils.ReactNativeTools;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import evnevia.core.bean.UserInfo;
import evnevia.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseRnActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * React host, null until assigned elsewhere; the lifecycle and key hooks check it for null,
     * but the emit calls below pass it straight to ReactNativeTools.emit unchecked.
     */
    protected ReactInstanceManager mReactInstanceManager;
    protected ReactRootView mReactRootView;
    /**
     * Created lazily by showLoadingDialog on first use and reused for every later call.
     */
    protected ShowLoading showLoading;
    protected ShowLoadingDialog showLoadingDialog;


    protected DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (mReactInstanceManager != null) {
            // Keeps React's host state in step with the activity; it pairs with onHostResume in
            // onResume.
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any loading popup still showing from before the activity left the foreground is
        // dismissed each time it returns.
        hideLoadingDialog();

        if (mReactInstanceManager != null) {
            // Passing this as the back handler lets React call invokeDefaultOnBackPressed when
            // JavaScript does not consume a back press.
            mReactInstanceManager.onHostResume(this, this);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mReactInstanceManager != null) {
            // Host destroy, then unmount, then destroy: the root view is detached from the app
            // before the manager it uses is torn down.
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
            // React first offers the press to JavaScript; if nothing handles it, React calls back
            // into invokeDefaultOnBackPressed.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            // The menu key opens React's developer options; returning true consumes the key so the
            // default menu handling does not run.
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }


        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly, because calling this.onBackPressed would hand the press
        // back to React and loop.
        super.onBackPressed();
    }


    protected void showLoadingDialog() {
        // Dismissing an existing popup before show keeps PopuState's shared count from rising
        // twice for one popup: dismiss lowers it by one and show raises it by one.
        if (showLoading == null) {
            showLoading = new ShowLoading(this);
        } else {
            showLoading.dismiss();
        }
        showLoading.show();
    }

    protected void hideLoadingDialog() {
        if (showLoading != null) {
            showLoading.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareEvent shareEvent) {

        // Share requests take the same path as a direct shareRecipe call.
        shareRecipe(shareEvent.map);

    }


    //登录状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserInfoToRn(PostRnUserInfo postRnUserInfo) {

        // A null event is ignored; otherwise the user string is sent as loginChangedEvent under
        // key "user".
        if (postRnUserInfo != null) {
            WritableMap params = Arguments.createMap();
            params.putString("user", postRnUserInfo.getUserInfo());
            ReactNativeTools.emit(mReactInstanceManager, DeviceEventManagerModule.RCTDeviceEventEmitter.class, "loginChangedEvent", params);
        }
    }

    //删除菜谱发送给rn
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(Delete delete) {
        WritableMap params = Arguments.createMap();
        params.putString("type", delete.getType());
        params.putString("businessId", delete.getBusinessId());
        // JavaScript receives deleteBusinessEvent with the two fields the Delete event carries,
        // e.g. {type, businessId}.
        ReactNativeTools.emit(mReactInstanceManager, DeviceEventManagerModule.RCTDeviceEventEmitter.class, "deleteBusinessEvent", params);
    }

    //刷新人的关注状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserInfoToRN(UserInfo userInfo) {
        WritableMap params = Arguments.createMap();
        params.putInt("id", userInfo.getId());
        // isFocus is sent under the key status, so JavaScript sees {id, status} in
        // refreshPersonFocusStatusEvent.
        params.putBoolean("status", userInfo.isFocus);
        ReactNativeTools.emit(mReactInstanceManager, DeviceEventManagerModule.RCTDeviceEventEmitter.class, "refreshPersonFocusStatusEvent", params);
    }

    //更新点赞或者评论数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCount(Update update) {
        WritableMap params = Arguments.createMap();
        params.putString("type", update.getType());
        params.putString("businessId", update.getBusinessId());
        params.putString("businessType", update.getBusinessType());
        // Sends all three strings as updateBusinessEvent; any of them may be null if the Update
        // event left it unset.
        ReactNativeTools.emit(mReactInstanceManager, DeviceEventManagerModule.RCTDeviceEventEmitter.class, "updateBusinessEvent", params);
    }


    //保存视频静音设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMute(UpdateMute mute) {
        // The flag is only stored in preferences; nothing is emitted to JavaScript.
        SPUtils.getInstance().putVideoMute(mute.aBoolean);
    }

    //分享页面

    public void shareRecipe(ReadableMap readableMap) {
        // Keys from JavaScript are renamed for the share screen: thumImage becomes coverImg, descr
        // becomes description, url becomes shareUrl and type becomes shareType, while title and
        // path keep their names.
        String title = readableMap.getString("title");
        String thumbImage = readableMap.getString("thumImage");
        String description = readableMap.getString("descr");
        String url = readableMap.getString("url");
        String type = readableMap.getString("type");
        String path = readableMap.getString("path");
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("coverImg", thumbImage);
        intent.putExtra("shareUrl", url);
        intent.putExtra("path", path);
        intent.putExtra("shareType", type);
        // The target activity is named by a class string within this app's package, so this module
        // needs no compile-time reference to it.
        intent.setComponent(new ComponentName(getPackageName(), "com.evnovo.usercenter.ShareActivity"));
        startActivity(intent);
    }


    //rn取消关注弹窗
    public ButtonDialog loginOutDialog(ReadableMap readableMap, Callback callback) {
        // The dialog is only built here and the caller must show it; the right button reports true
        // to the JavaScript callback and the left button reports false.
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确定");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("是否取消关注");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(true);
            }
        });
        buttonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(false);
            }
        });
        return buttonDialog;
    }
}
