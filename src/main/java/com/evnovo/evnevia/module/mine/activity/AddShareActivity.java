/*
 * Lets the user share one device with another account by typing that account's identifier and
 * calling the Miot device manager's shareDevice. The device is found in DeviceManager2's map under
 * the "deviceId" intent extra, and the screen finishes at once when no entry matches. The "color"
 * extra is a color resource id that tints the status bar, header, OK text and underline. The
 * outcome arrives on the completionHandler field, which switches to the UI thread: success shows a
 * toast and closes the screen, and failure shows a toast with the error code.
 */
package com.evnovo.evnevia.module.mine.activity;

import android.os.Bundle;
import androidx.annotation.ColorRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.bean.DeviceItem;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;

import com.miot.api.CompletionHandler;
import com.miot.api.MiotManager;
import com.miot.common.exception.MiotException;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.LogUtil;

public class AddShareActivity extends CMBaseActivity implements View.OnClickListener {
    private String TAG = "CMK." + this.getClass().getSimpleName();
    private LinearLayout headLayout, mainLayout;
    private ImageView leftButton;
    private TextView titleView, okButton;
    private EditText shareEditText;
    private DeviceItem device;
    private String inputText;
    private String deviceId;
    /**
     * Holds a color resource id, not an ARGB value, so each use resolves it through
     * getResources().getColor.
     */
    @ColorRes
    private int themeColor = R.color.color_ffc621;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share);
        Analytics.trackPage("设备共享");
        // Callers must put a resource id under "color". When the extra is absent, color_ffc621 is
        // kept, while a raw ARGB int here would make getColor throw Resources.NotFoundException.
        themeColor = getIntent().getIntExtra("color", themeColor);
        StatusBarUtil.setColor(this, getResources().getColor(themeColor));

        headLayout = (LinearLayout) findViewById(R.id.add_share_head);
        mainLayout = (LinearLayout) findViewById(R.id.add_share_main);
        leftButton = (ImageView) headLayout.findViewById(R.id.head_left);
        leftButton.setOnClickListener(this);
        titleView = (TextView) headLayout.findViewById(R.id.head_tilte);
        titleView.setText("设备共享");

        leftButton = (ImageView) headLayout.findViewById(R.id.head_left);
        okButton = (TextView) findViewById(R.id.add_share_ok);
        shareEditText = (EditText) findViewById(R.id.add_share_et);
        headLayout.setBackgroundColor(getResources().getColor(themeColor));
        leftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        okButton.setTextColor(getResources().getColor(themeColor));

        deviceId = getIntent().getStringExtra("deviceId");
        // Null when the "deviceId" extra is missing or when no device is registered under that id.
        device = DeviceManager2.getDeviceMap().get(deviceId);
        if (device == null) {
            ToastUtils.showToast(this, "内部发生错误请重启应用");
            // finish() does not end onCreate early, so the else branch keeps the underline tint
            // off this closing screen.
            finish();
        }else {
            findViewById(R.id.new_cfpwd_line).setBackgroundColor(getResources().getColor(themeColor));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_share_ok:
                inputText = shareEditText.getText().toString();
                // Only the exact empty string is rejected, so input such as a single space is
                // passed on to shareDevice unchanged.
                if (inputText == null || inputText.equals("")) {
                    ToastUtils.showToast(getApplicationContext(), "不能为空");
                    return;
                }
                LogUtil.d("ddd:" + inputText);
                Analytics.trackEvent("设备共享","添加共享:" + inputText,"添加共享");
                try {
                    // The outcome arrives through completionHandler. A MiotException thrown here
                    // is logged, reported and shown to the user as a failure toast.
                    MiotManager.getDeviceManager().shareDevice(device.getDevice(), inputText, completionHandler);
                } catch (MiotException e) {
                    e.printStackTrace();
                    Analytics.reportError(e);
                    ToastUtils.showToast(getApplicationContext(), "分享失败");
                }
                break;
            case R.id.head_left:
                onBackPressed();
                break;
        }
    }

    /**
     * Created with the activity, so the same handler serves every tap on OK. Each callback posts
     * to the UI thread before it shows a toast or calls finish.
     */
    private CompletionHandler completionHandler = new CompletionHandler() {
        @Override
        public void onSucceed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("vv  shareDevice onSucceed");
                    ToastUtils.showToast(getApplicationContext(), "分享成功");
                    // Closing returns to the previous screen. When that is DeviceUserActivity, its
                    // onResume queries again and lists the new share.
                    AddShareActivity.this.finish();
                }
            });
        }

        @Override
        public void onFailed(int code, String errMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("    shareDevice onFailed: " + code + " " + errMsg);
                    // Code -12 gets the "already shared" text, and any other code, such as -3,
                    // gets the generic failure text. Both keep the number in the toast.
                    if (code == -12) {
                        ToastUtils.showToast(getApplicationContext(), "已经分享过 " + code);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "分享失败 " + code);
                    }
                }
            });
        }
    };

    @Override
    public void onBackPressed() {
        // The event is recorded after super.onBackPressed has already started finishing the
        // activity.
        super.onBackPressed();
        Analytics.trackEvent("设备共享", "返回", "返回");
    }
}
