/*
 * Asks the user to confirm a login started by scanning a code. The scanned token, model, device
 * number and device type come in as intent extras. Saved state replaces them only with values that
 * are not empty or zero. On confirmation the token is sent to the login service, and on success
 * the device is registered, a broadcast is sent and the main screen is opened. Cancel or close
 * simply leaves the screen.
 */
package com.evnovo.evnevia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.application.ZWZApplication;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.widget.RoundImageView;
import com.evnovo.usercenter.manger.server.TokitUserManager;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.bean.UserInfo;
import evnevia.core.http.HttpCallback;
import evnevia.core.manager.DBManager;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;
import evnevia.iot.util.NetWork;

/**
 * 确认授权登录
 */
public class ScanLoginActivity extends BaseActivity {

    private RoundImageView mIvUserPic;
    private RoundImageView mIvDevicePic;
    private TextView mTvUserName;
    private TextView mTvDeviceName;
    private TextView mTvCancelLogin;
    private TextView mTvAllowLogin;
    private RelativeLayout mRlDeviceInfo;
    /**
     * Holds the scanned string, which is sent as the login token when the user confirms.
     */
    private String mUUID;
    private ImageView ivClose;
    private int mDeviceType;
    private String model;
    private String deviceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        Intent intent = getIntent();
        mUUID = intent.getStringExtra("scanString");
        model = intent.getStringExtra("model");
        deviceNo = intent.getStringExtra("deviceNo");
        mDeviceType = intent.getIntExtra("deviceType", 0);
        // Saved values override the intent only when they are not empty or not zero. A device type
        // of 0 therefore cannot replace a non-zero type from the intent.
        if (savedInstanceState != null) {
            String scanString = savedInstanceState.getString("scanString");
            if (!TextUtils.isEmpty(scanString)) {
                this.mUUID = scanString;
            }
            String model = savedInstanceState.getString("model");
            if (!TextUtils.isEmpty(model)) {
                this.model = model;
            }
            String deviceNo = savedInstanceState.getString("deviceNo");
            if (!TextUtils.isEmpty(deviceNo)) {
                this.deviceNo = deviceNo;
            }
            int deviceType = savedInstanceState.getInt("deviceType", 0);
            if (deviceType != 0) {
                this.mDeviceType = deviceType;
            }
        }
        initTitleBar();
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Uses the same keys that onCreate reads back from the saved state.
        outState.putString("scanString", mUUID);
        outState.putString("model", model);
        outState.putString("deviceNo", deviceNo);
        outState.putInt("deviceType", mDeviceType);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void initTitleBar() {
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> finish());
    }

    private void initView() {
        mIvUserPic = findViewById(R.id.iv_user_pic);
        mIvDevicePic = findViewById(R.id.iv_device_pic);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvDeviceName = findViewById(R.id.tv_device_name);
        mTvCancelLogin = findViewById(R.id.tv_cancel_login);
        mTvAllowLogin = findViewById(R.id.tv_allow_login);
        mRlDeviceInfo = findViewById(R.id.rl_device_info);
        mTvAllowLogin.setOnTouchListener(onTouchAlphaClickListener);
        mTvCancelLogin.setOnTouchListener(onTouchAlphaClickListener);
    }

    private void initData() {
        UserInfo info = DBManager.getInstance().getUserInfo();
        // Without a stored user, the name and avatar views keep their layout defaults.
        if (info != null) {
            mTvUserName.setText(info.getNickName());
            GlideUtils.showCircle(info.getHeadPic(), mIvUserPic, R.drawable.ic_def_rice);
        }
        // Type 1 and type 2 get different names but the same product image. Any other type falls
        // back to the model string, and only one specific model id sets a name there; other models
        // leave the device views untouched.
        if (mDeviceType == 1) {
            mTvDeviceName.setText(R.string.product_name_c1);
            mIvDevicePic.setImageResource(R.drawable.ic_product_c1);
        } else if (mDeviceType == 2) {
            mTvDeviceName.setText(R.string.product_name_c2);
            mIvDevicePic.setImageResource(R.drawable.ic_product_c1);
        } else {
            if ("joyami.automaticCooker.c2".equals(model)) {
                mTvDeviceName.setText(R.string.product_name_c1_l);
                mIvDevicePic.setImageResource(R.drawable.ic_product_c1);
            }
        }
    }

    /**
     * Public and called after a successful login. It does nothing when either value is empty. The
     * server result is only logged, so a registration failure does not affect the login flow.
     */
    public void regDevice(String model, String macAddress) {
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(macAddress)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("model", model);
        params.put("deviceNo", macAddress);
        NetWork.post("zwz-app/api/device/register", params, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.e("ScanLog", "  regDeviceSuccess   " + model + "  " + macAddress);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("ScanLog", " regDeviceFailure  " + code + "  " + msg);
            }
        });
    }

    private void allowLogin() {
        // Uses the scanned string as the token; it may be null if neither the intent nor saved
        // state supplied it.
        TokitUserManager.getInstance().scanCodeLogin(mUUID, new TokitUserManager.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // The application context keeps the toast valid even though this screen closes a
                // few lines later.
                ToastUtils.showToast(ZWZApplication.getAppContext(), R.string.scan_code_login_success);
                // Registration is sent without waiting for its result, before the broadcast and
                // the screen change.
                regDevice(model, deviceNo);
                Intent intent = new Intent();
                intent.setAction("com.evnovo.evnevia.scan.ali.device");
                sendBroadcast(intent);
                Intent mainIntent = new Intent(ScanLoginActivity.this, MainActivity.class);
                // Tells the main screen which page to show, using 2 as the index.
                mainIntent.putExtra("fragment", 2);
                startActivity(mainIntent);
                // Closes this confirmation screen after the main screen has been started, so back
                // from there does not return here.
                onBackPressed();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen stays open and shows the server's message, so the user can
                // try confirming again.
                ToastUtils.showToast(ZWZApplication.getAppContext(), msg);
            }
        });
    }

    private OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel_login:
                    onBackPressed();
                    break;
                case R.id.tv_allow_login:
                    allowLogin();
                    break;
            }
        }
    };
}
