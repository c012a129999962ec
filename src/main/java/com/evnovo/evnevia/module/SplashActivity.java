/*
 * Shows the launch screen for at least two seconds, then opens the guide on the first run or the
 * home screen otherwise. With network access it first requests the app config and starts the timer
 * thread once the request succeeds or fails; without network it starts the thread at once and
 * shows a toast. Before finishing it sets "start_activity", which MainActivity checks in onCreate.
 */
package com.evnovo.evnevia.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.ResultCallback;
import evnevia.core.utils.ToastUtils;

/**
 * 闪屏页面Activity
 */
public class SplashActivity extends FragmentActivity implements Runnable {
    private long startTime = 0L;
    public static SharedPreferences prefs;
    public static final int ACTION_READY = 1;
    private ApiClient httpRequest;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackEvent("界面", "启动App", "启动App");
        Analytics.trackPage("启动页");
        //全屏并去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.cooker_splash_activity);
        // The start time is taken after the layout is set; run measures the two-second minimum
        // from here.
        startTime = System.currentTimeMillis();
        httpRequest = new ApiClient(this);
        if (NetworkUtil2.isNetworkAvailable(this)) {
            requestAppConfig();
        } else {
            new Thread(this).start();
            ToastUtils.showToast(SplashActivity.this, "网络发生异常,请检查网络.");
        }
    }

    @Override
    public void run() {
        // Runs on a background thread and sleeps only for the time still missing from two seconds.
        // Example: if the config returns after 500 ms, it sleeps 1500 ms. Navigation is then
        // posted to the UI thread.
        try {
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;

            if (diff < 2000) {
                Thread.sleep(2000 - diff);
            }

            runOnUiThread(new Runnable() {
                public void run() {
                    // "isnewApp" reads as true until the first pass through here, so only the
                    // first launch opens the guide.
                    if (PrefsUtil.getBoolean(SplashActivity.this, "isnewApp", true)) {
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                    PrefsUtil.putBoolean(SplashActivity.this, "start_activity", true);
                    PrefsUtil.putBoolean(SplashActivity.this, "isnewApp", false);
                    SplashActivity.this.finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取配置文件
     */
    private void requestAppConfig() {
        // The config result is not read here; success and failure both start the same timer
        // thread.
        httpRequest.fetchConfig(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                new Thread(SplashActivity.this).start();
            }

            @Override
            public void onFailure(int ret, String msg) {
                new Thread(SplashActivity.this).start();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, is reported as unhandled without calling the superclass.
        return false;
    }

}
