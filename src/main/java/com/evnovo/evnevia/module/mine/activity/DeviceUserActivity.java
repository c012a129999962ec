/*
 * Manages who a device is shared with: it lists the current shared users, opens AddShareActivity
 * to add one, and cancels a share on a delete tap. The device comes from DeviceManager2's map
 * under the "deviceId" extra, and the screen finishes when no entry matches. Every onResume asks
 * the Miot device manager for the shared users, wraps each one in a DeviceItem and hands the list
 * to ProdListAdapter on the UI thread. A delete tap arrives through
 * ProdListAdapter.OnItemActionListener and calls cancelShare. On success the entry is removed
 * locally and the backend is told through ApiClient.
 */
package com.evnovo.evnevia.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.adapter.ProdListAdapter;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.DeviceItem;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.common.UserManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import com.miot.api.CommonHandler;
import com.miot.api.CompletionHandler;
import com.miot.api.MiotManager;
import miot.service.common.utils.Logger;
import com.miot.common.exception.MiotException;
import com.miot.common.share.SharedUser;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.LogUtil;

public class DeviceUserActivity extends CMBaseActivity implements View.OnClickListener, ProdListAdapter.OnItemActionListener {
    private ProdListAdapter userAdapter;
    private RecyclerView userList;
    private LinearLayout headLayout, mainLayout;
    private String TAG = "CMK." + this.getClass().getSimpleName();
    private ImageView backButton;
    private TextView titleView, addButton;
    /**
     * Backing list given to the adapter through setData. It is rebuilt on each query and shrunk on
     * each confirmed cancellation.
     */
    private List<DeviceItem> sharedUsers = new ArrayList<>();
    private String deviceId;
    private DeviceItem device;
    private ApiClient apiClient;
    @ColorRes
    private int themeColor = R.color.color_70aacd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_user);
        themeColor = getIntent().getIntExtra("color", themeColor);
        StatusBarUtil.setColor(this, getResources().getColor(themeColor));

        headLayout = (LinearLayout) findViewById(R.id.device_user_head);
        mainLayout = (LinearLayout) findViewById(R.id.device_user_main);
        headLayout.findViewById(R.id.fill_view).setVisibility(View.GONE);
        headLayout.setBackgroundColor(getResources().getColor(themeColor));
        mainLayout.setBackgroundColor(getResources().getColor(themeColor));
        titleView = (TextView) headLayout.findViewById(R.id.head_tilte);
        titleView.setText("共享管理");
        Analytics.trackPage("共享管理");
        backButton = (ImageView) headLayout.findViewById(R.id.head_left);
        backButton.setOnClickListener(this);
        userAdapter = new ProdListAdapter(this);
        userList = (RecyclerView) findViewById(R.id.device_user_list);
        addButton = (TextView) findViewById(R.id.device_user_add);
        addButton.setTextColor(getResources().getColor(themeColor));
        addButton.setOnClickListener(this);
        // Without this registration, delete taps in rows would never reach onDeleteClick.
        userAdapter.setOnItemActionListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        userList.setLayoutManager(manager);
        // Used only for the backend request sent after a cancellation succeeds.
        apiClient = new ApiClient(this);

        deviceId = getIntent().getStringExtra("deviceId");
        device = DeviceManager2.getDeviceMap().get(deviceId);
        // After finish() the device stays null, so onResume's null check keeps the query from
        // running on this closing screen.
        if (device == null) {
            ToastUtils.showToast(this, "内部发生错误请重启应用");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying here rather than in onCreate refreshes the list on return from
        // AddShareActivity. Every resume issues a new request.
        if (device != null) {
            try {
                MiotManager.getDeviceManager().querySharedUsers(device.getDevice(), new CommonHandler() {
                    @Override
                    public void onSucceed(Object arg) {
                        // Unchecked cast: the success argument is taken to be a List of
                        // SharedUser.
                        loadSharedUsers((List<SharedUser>) arg);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        LogUtil.e("querySharedUsers onFailed: " + code + " " + errMsg);
                    }

                    // A helper on the anonymous handler. It reads the size on the callback's
                    // thread and leaves all list and view changes to the UI thread.
                    public void loadSharedUsers(final List<SharedUser> users) {
                        LogUtil.d("querySharedUsers onSucceed  size:" + users.size());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first keeps repeated resumes from duplicating rows. For
                                // example, 3 users loaded twice still give 3 rows, not 6.
                                sharedUsers.clear();
                                for (SharedUser sharedUser : users) {
                                    DeviceItem deviceItem = new DeviceItem();
                                    deviceItem.sharedUser = sharedUser;
                                    deviceItem.type = 4;
                                    sharedUsers.add(deviceItem);
                                }
                                userAdapter.setData(sharedUsers);
                                // The adapter is attached only once data has arrived, so the list
                                // is empty until the first query succeeds.
                                userList.setAdapter(userAdapter);
                                userAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            } catch (MiotException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.trackEvent("共享管理", "返回", "返回");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_user_add:
                // Passes the same "deviceId" and "color" keys that AddShareActivity reads, with
                // color still a resource id.
                Intent intent = new Intent(this, AddShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("color", themeColor);
                startActivity(intent);
                Analytics.trackEvent("共享管理", "添加共享:" + deviceId, "添加共享");
                break;
            case R.id.head_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDeleteClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.item_device_mesg_del:
                try {
                    // position is captured at tap time. The success path removes that same item
                    // from sharedUsers.
                    final DeviceItem userItem = userAdapter.getData().get(position);
                    Analytics.trackEvent("共享管理", "删除共享:" + userItem.sharedUser.getUserId(), "删除共享");
                    MiotManager.getDeviceManager().cancelShare(device.getDevice(), userItem.sharedUser.getUserId(), new CompletionHandler() {
                        @Override
                        public void onSucceed() {
                            Logger.d(TAG, "cancelShare onSucceed");
                            DeviceUserActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The local list changes only after Miot confirms, so a failed
                                    // cancel leaves the row in place.
                                    sharedUsers.remove(userItem);
                                    ToastUtils.showToast(getApplicationContext(), "取消分享");
                                    userAdapter.notifyDataSetChanged();
                                    // 删除我的云端共享设备
                                    RequestParams params = new RequestParams();
                                    // The backend request carries the device id, the removed
                                    // user's id and the current user's token. Both of its
                                    // callbacks are empty, so its outcome never reaches the UI.
                                    params.put("deviceId", device.getDevice().getDeviceId());
                                    params.put("toUserId", userItem.sharedUser.getUserId());
                                    apiClient.post("https://api.example/device/un/mydevice/reg", UserManager.getInstance().getToken(),
                                            params, new JsonCallback() {
                                                @Override
                                                public void onSuccess(ApiResponse response) {
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                }
                                            });
                                }
                            });
                        }

                        @Override
                        public void onFailed(int i, String s) {
                            // Reports the Miot error code and message to the log before the
                            // failure toast.
                            Logger.e(TAG, "cancelShare onFailed: " + i + " " + s);
                            ToastUtils.showToast(getApplicationContext(), "取消分享失败");
                        }
                    });
                } catch (MiotException e) {
                    // If cancelShare throws, the exception is logged, reported and shown to the user
                    // as a failure toast, and the list is left unchanged.
                    e.printStackTrace();
                    Analytics.reportError(e);
                    ToastUtils.showToast(getApplicationContext(), "取消分享失败");
                }

                break;
        }

    }

}
