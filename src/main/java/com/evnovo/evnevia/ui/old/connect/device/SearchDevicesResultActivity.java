/*
 * Lists the nearby devices that CiotManager already holds locally and connects the one the user
 * taps to the cloud. A tap goes through accountOverdueAndLogin, which connects directly, sends the
 * user to login, or asks for account binding, based on the device type and the stored account
 * state. A successful connection registers the device locally, asks for a fresh device list and
 * returns the device model to the caller with result code CONNECT_DEVICE_SUCCESS before finishing.
 * A failed one shows a toast and finishes. Both connection outcomes are moved to the main thread
 * before touching the UI.
 */
package com.evnovo.evnevia.ui.old.connect.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import evnevia.core.base.BaseAdapter;
import com.evnovo.evnevia.ui.old.connect.adapter.SearchDeviceAdapter;
import com.evnovo.evnevia.ui.old.connect.widge.ConfirmPopup;
import com.evnovo.usercenter.manger.server.TokitUserManager;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.UserInfo;
import evnevia.core.manager.DBManager;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.CookRoomManager;

/**
 * 搜索附近设备列表
 *
 */

public class SearchDevicesResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Not null once initIntent has run; it becomes an empty list when the manager returns null.
     */
    private List<CMDevice> mCDevice;
    private RecyclerView mRvDevices;

    private SearchDeviceAdapter adapter;
    private TextView mTvTitle;
    private RelativeLayout mTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_devices_result);
        upScreen("/设备扫描结果列表页", "设备扫描结果列表页", "");
        // initView must come before initData, which uses the title views and the RecyclerView, and
        // initIntent before initData so the adapter gets a non-null list.
        initView();
        initIntent();
        initData();
    }

    private void initView() {
        mTitleBar = getView(R.id.title_bar);
        mTvTitle = getView(R.id.tv_title);
        mRvDevices = getView(R.id.rv_devices);
        mRvDevices.setLayoutManager(new LinearLayoutManager(this));
        // Leads to onClick, where iv_back finishes the screen.
        getView(R.id.iv_back).setOnClickListener(this);
    }

    private void initIntent() {
        getIntent();
        mCDevice = CiotManager.getInstance().getLocalDevices();
        if (mCDevice == null) {
            mCDevice = new ArrayList<>();
        }
    }

    private void initData() {
        mTvTitle.setText("附近的设备");
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

        adapter = new SearchDeviceAdapter();
        mRvDevices.setAdapter(adapter);
        adapter.setNewData(mCDevice);
        // The listener receives a plain Object, so only items that are CMDevice start a connection
        // and anything else is ignored.
        adapter.setItemClickListener(new BaseAdapter.onClickListener() {
            @Override
            public void onClick(View v, Object object) {
                if (object instanceof CMDevice) {
                    accountOverdueAndLogin((CMDevice) object);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Used by the bind started from showPopup; it only shows a toast and does not connect the
     * device.
     */
    private TokitUserManager.UserCallback bindAccount = new TokitUserManager.UserCallback() {

        @Override
        public void onSuccess(Object obj) {
            ToastUtils.showToast(getContext(),"授权成功");
        }

        @Override
        public void onFailure(int errCode, String msg) {
            ToastUtils.showToast(getContext(),msg);
        }
    };

    /**
     * Used by the bind started from showHintXmOauth; success does nothing and failure shows the
     * message.
     */
    TokitUserManager.UserCallback userCallback = new TokitUserManager.UserCallback() {

        @Override
        public void onSuccess(Object obj) {

        }

        @Override
        public void onFailure(int errCode, String msg) {
            ToastUtils.showToast(getContext(),msg);
        }
    };

    private void accountOverdueAndLogin(final CMDevice device) {
        // Example: iotType "1" connects with no account checks. Otherwise, no saved account JSON
        // opens login. A stored account that is not logged in asks for binding. Logged in and
        // overdue shows the remind popup, and logged in and not overdue connects. A null iotType
        // fails TextUtils.equals and takes the account branch.
        if (TextUtils.equals("1", device.getIotType())) {
            setConnectToCloud(device);
        } else {
            if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                RouterActivityPath.startLoginActivity();
                //未登陆去登录
            } else {
                // Dereferenced without a null check, so DBManager must return a UserInfo whenever
                // account JSON is saved.
                UserInfo accountInfo = DBManager.getInstance().getUserInfo();
                if (accountInfo.isLogin()) {
                    if (accountInfo.isOverdue()) {
                        showPopup();
                    } else {
                        setConnectToCloud(device);
                    }
                } else {
                    showHintXmOauth();
                }

            }
        }
    }

    public void showPopup() {
        RemindMessagePopup remindMessagePopup = new RemindMessagePopup(this, 118);
        remindMessagePopup.showAtCenter();
        // The submit handler is attached after showAtCenter and starts account binding with the
        // bindAccount callback.
        remindMessagePopup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object object) {
                TokitUserManager.getInstance().bindXmAccount(SearchDevicesResultActivity.this, bindAccount);
            }
        });
    }

    private void showHintXmOauth() {
        new ConfirmPopup(this)
                .setTitle("添加使用Tokit设备，需绑定小米账号")
                .setConfirmTitle("立即绑定")
                .setConfirmOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Neither bind callback calls setConnectToCloud, so the device stays
                        // unconnected after binding here.
                        TokitUserManager.getInstance().bindXmAccount(SearchDevicesResultActivity.this, userCallback);

                    }
                }).show(this);

    }

    //连接到云
    private void setConnectToCloud(final CMDevice device) {
        CiotManager.getInstance().connectToCloud(device, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Registers the device locally before asking ZWZManager for the device
                        // list, then reports the model back to the caller.
                        CookRoomManager.getInstance().regDevice(device);// 连接成功即添加到本地
                        ZWZManager.getDeviceManager().sendGetDevices();
                        ToastUtils.showToast(getContext(),"连接成功");
                        String model = device.getModel(); // 获取设备型号
                        Intent intent = new Intent();
                        intent.putExtra("model", model);
                        // Result code comes from SearchDevicesActivity; the caller reads the
                        // device model from the "model" extra.
                        setResult(SearchDevicesActivity.CONNECT_DEVICE_SUCCESS, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext(),"连接失败");
                        // No setResult is called here, so the caller receives the default
                        // RESULT_CANCELED.
                        finish();
                    }
                });
            }
        });
    }

}
