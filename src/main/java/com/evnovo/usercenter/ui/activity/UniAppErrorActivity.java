/*
 * Screen shown when a uni-app cannot be opened, with a back button and a retry button. On retry it
 * first checks storage permission. If permission is already held, it reopens the uni-app at the
 * path passed in as ORIGIN_PATH and closes once the open succeeds. If not, it requests permission;
 * once granted, it posts a download event when the default package file is absent and asks the
 * user to tap again. mOriginPath survives recreation through the saved-state bundle.
 */
package com.evnovo.usercenter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.uniapp.manger.OpenUniAppCallBack;
import com.evnovo.uniapp.manger.UniAppManger;
import com.evnovo.usercenter.R;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import evnevia.core.bean.DownLoadUniApp;
import evnevia.core.utils.PermissionUtils;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UniAppErrorActivity extends AppCompatActivity {

    /**
     * Retry target read from the launching intent; it can become null when the extra is absent,
     * and the retry skips the open when it is empty.
     */
    public String mOriginPath = "";

    /**
     * Same key for the intent extra and the saved-state entry.
     */
    public static final String ORIGIN_PATH = "ORIGIN_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);

        setContentView(R.layout.activity_uni_app_empty);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(false).navigationBarColor("#B3F8F9F9").init();
        Intent intent = getIntent();
        if (intent != null) {
            mOriginPath = intent.getStringExtra(ORIGIN_PATH);
        }
        findViewById(R.id.back_icon).setOnClickListener((t) -> finish());
        findViewById(R.id.tv_btn_action).setOnClickListener((t) -> {
            String[] strings;
            // SDK_INT above Q means Android 11 and later, where only read access is checked;
            // Android 10 and earlier also require write access.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            } else {
                strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            // Permission already held: reopen directly. This branch never posts a download event.
            if (PermissionUtils.checkSelfPermissions(this, strings)) {
                // The activity finishes only after the manager reports success; onError leaves the
                // screen open.
                if (!TextUtils.isEmpty(mOriginPath))
                    UniAppManger.getInstance(getBaseContext()).openUniAppWithCallback(mOriginPath, "", "", new OpenUniAppCallBack() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
            } else {
                // After a fresh grant the uni-app is not opened; the user has to tap again, as the
                // toast says.
                PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
                    @Override
                    public void allGranted() {
                        String defaultUniPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                        File defaultUniFile = new File(defaultUniPath);
                        // The download event is posted only when the default package file is
                        // missing, but the toast is shown in both cases.
                        if (!defaultUniFile.exists()) {
                            DownLoadUniApp downLoadUniApp = new DownLoadUniApp();
                            EventBus.getDefault().post(downLoadUniApp);
                        }
                        ToastUtils.showToast(UniAppErrorActivity.this, "小程序包首次下载中，请在加载完成后再次点击打开");
                    }

                    @Override
                    public void denied() {

                    }
                });
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so a recreated activity keeps the path it should retry.
        outState.putString(ORIGIN_PATH, mOriginPath);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only a non-empty saved value replaces the field, so an empty or absent entry keeps
        // whatever onCreate read from the intent.
        String TempString = savedInstanceState.getString(ORIGIN_PATH);
        if (!TextUtils.isEmpty(TempString)) {
            mOriginPath = TempString;
        }
    }
}
