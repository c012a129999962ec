/*
 * Base activity that the other screens here extend, giving them one shared setup. In onCreate it
 * locks portrait orientation, except on Android 8.0 when the window theme is translucent or
 * floating, which it checks through reflection. It then makes the status bar opaque, registers
 * with CloseAllManager and resets the resource configuration to defaults. While the activity runs,
 * it drops ACTION_DOWN touches that come within 500 ms of the last accepted one and gives
 * BackHandlerHelper the first chance at the back key. It also keeps one lazily created loading
 * dialog, cleared in onDestroy, and caches view lookups by id.
 */
package com.evnovo.evnevia.ui.old.connect.device;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import evnevia.core.base.BackHandlerHelper;
import evnevia.core.base.CloseAllManager;
import evnevia.core.utils.PiwikManager;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    /**
     * Set to true on the first window focus gain, and nothing here sets it back to false, so
     * subclasses can test it before showing popups that need an attached window.
     */
    protected boolean isCanShowPopupWindow;

    /**
     * Cache filled by getView, keyed by view id.
     */
    protected SparseArray<View> views = new SparseArray<View>();

    /**
     * Uptime of the last accepted ACTION_DOWN; with 0 the first touch passes once the device has
     * been up 500 ms.
     */
    private long clickTime = 0;//防抖动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //8.0 透明背景和强制竖屏冲突，透明或浮动窗口不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            //do nothing
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //状态栏设为非透明
        StatusBarUtil.setStatusBarTranslucent(this, false);
        // Paired with removeActivity in onDestroy, so the manager holds only activities that have
        // not been destroyed.
        CloseAllManager.addActivity(this);
        //解决字体大小适配
        setConfiguration();

    }

    /**
     * Reads the internal Window styleable array by reflection, resolves it against this activity's
     * theme and calls the hidden static ActivityInfo.isTranslucentOrFloating on it. Any reflection
     * failure is printed and yields false, so orientation is then locked. The TypedArray is
     * recycled in finally whether or not the call succeeds.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * 页面统计-Screen
     *
     * @param tag
     * @param action
     * @param label
     */
    protected void upScreen(String tag, String action, String label) {
        PiwikManager.getInstance().screen(tag, action, label);
    }

    /**
     * 页面统计-Event
     *
     * @param eventCategory 目录
     * @param eventAction   动作
     * @param eventName     事件
     * @param eventValue    值
     */
    protected void upEvent(String eventCategory, String eventAction, String eventName, String eventValue) {
        PiwikManager.getInstance().event(eventCategory, eventAction, eventName, eventValue);
    }

    protected void upSearch(String eventName, String eventValue) {
        PiwikManager.getInstance().search(eventName, eventValue);
    }

    /**
     * 将配置重置为默认，避免系统字体大小影响界面
     */
    private void setConfiguration() {
        // Replaces the resources' whole configuration with a fresh default one, so font scale goes
        // back to 1 whatever the system setting is.
        Resources resources = super.getResources();// 获得res资源对象
        Configuration config = new Configuration();// 获得设置对象
        config.setToDefaults();// 将Configuration调整为默认设置
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isCanShowPopupWindow && hasFocus) {
            isCanShowPopupWindow = true;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is throttled, and a swallowed down does not move clickTime.
            // Example: a down at 1000 is accepted, one at 1300 is consumed by returning true
            // without dispatch, and one at 1600 passes because 1600 - 1000 = 600.
            if (SystemClock.uptimeMillis() - clickTime < 500) { // 限制频率控制在500毫秒内
                return true;
            }
            clickTime = SystemClock.uptimeMillis();
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogDismiss();//关闭加载窗，防止加载窗不消失

        loadingDialog = null;
        CloseAllManager.removeActivity(this);
    }


    /**
     * 关闭加载窗
     */
    public void dialogDismiss() {
        // Dismisses only a dialog that exists, is showing and belongs to an activity
        // Utils.isDestroy does not report as destroyed.
        if (loadingDialog != null && loadingDialog.isShowing() && !Utils.isDestroy(BaseActivity.this)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示加载窗
     */
    public void dialogShow() {
        // Creates the dialog only once per activity, and repeat calls reuse it; a dialog that is
        // already showing is not shown again.
        if (!Utils.isDestroy(BaseActivity.this) && loadingDialog == null) {
            loadingDialog = new LoadingDialog(BaseActivity.this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && !Utils.isDestroy(BaseActivity.this)) {
            loadingDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when BackHandlerHelper returns false, meaning
        // nothing else handled the press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }


    /**
     * 缓存查找到的控件，简化按ID获取控件的操作
     */
    protected <T extends View> T getView(int id) {
        //views.get(id) 在取不到值的情况下为 null
        View view = views.get(id);

        // A null result is stored too, but SparseArray.get cannot tell that apart from a missing
        // key, so an id absent from the layout is searched again on every call. The cast is
        // unchecked, so a wrong T fails with ClassCastException at the caller.
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }

        return (T) view;
    }
    /**
     * 获取当前的Activity上下文
     */
    protected Context getContext() {
        return this;
    }
}
