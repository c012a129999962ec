/*
 * Drives the device-list screen. The view model only requests the device list; results arrive as
 * EventBus messages on the main thread, which rebuild or patch the DeviceAdapter rows. Tapping a
 * row checks the network, then either opens the device page directly or, after the storage
 * permission, first downloads the model's files while progressView shows progress. Long-pressing a
 * row offers unbinding through a confirm popup. Registration with EventBus spans onCreate to
 * onDestroy, and onResume both requests a fresh list and reinstalls a back-key handler that
 * dismisses the download progress before the activity sees the key.
 */
package com.evnovo.evnevia.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceStateInfo;
import com.evnovo.evnevia.databinding.FragmentDeviceLayoutBinding;
import com.evnovo.evnevia.ui.old.connect.device.SearchDevicesActivity;
import com.evnovo.evnevia.ui.view.ShowCenterPopup;
import com.evnovo.evnevia.widget.DeviceSwipeRefreshLayout;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.activity.ConnectDeviceActivity;
import com.velraria.reactnative.activity.RnDeviceActivity;
import com.velraria.reactnative.download.DownLoadManger;
import com.velraria.reactnative.view.progress.ProgressView;
import com.velraria.reactnative.view.progress.RoundNumberProgressBar;
import com.miot.common.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseFragment;
import evnevia.core.bean.EventMessage;
import evnevia.core.event.XiaoMiLoginEvent;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.listener.OnItemLongClickListener;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.ZwzCookStatus;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.DeviceMoudle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseFragment<FragmentDeviceLayoutBinding, DeviceFragmentVM> {
    /**
     * Handed to DownLoadManger during downloads, and hidden and cleared by the back-key handler in
     * getFocus.
     */
    private ProgressView progressView;
    private RoundNumberProgressBar roundNumberProgressBar;
    private DeviceAdapter deviceAdapter;
    private ShowCenterPopup unbindPopup;
    /**
     * Last list read from the device manager when a list event arrives.
     */
    private List<CMDevice> devices;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onStart keeps list and status events flowing while the
        // fragment is stopped. The paired unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Uses getView(), so this must run after the fragment's view has been created.
        roundNumberProgressBar = getView().findViewById(R.id.progressbar);
        progressView = getView().findViewById(R.id.progress_view);
        LoadMoreView loadmoreview = new LoadMoreView(getContext());
        deviceAdapter = new DeviceAdapter();
        binding.setVariable(BR.DeviceAdapter, deviceAdapter);
        deviceAdapter.setOnItemLongClickListener(new OnItemLongClickListener<DeviceStateInfo>() {
            @Override
            public void onItemLongClick(DeviceStateInfo data) {
                super.onItemLongClick(data);
                if (data != null) {
                    unbindPopup(data);
                }
            }
        });
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Every tap path starts with this network check and stops with a toast when it
                // fails.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), "网络不太顺畅，请检查网络设置");
                    return;
                }
                // A new downloader is made per tap. It is used inside the permission callback,
                // which may run later.
                DownLoadManger downLoadManger=new DownLoadManger();
                CMDevice cDevice = (CMDevice) data;
                // This model skips both the storage permission and the file check and opens the
                // device page straight away.
                if ("a19azGapha3".equals(cDevice.getModel())) {
                    RnDeviceActivity.startActivity(getContext(), cDevice);
                } else {
                    PermissionHelper.requestExternalStoragePermission(requireContext(), new PermissionCallback() {
                        @Override
                        public void allGranted() {
                            // The page opens only when both the device file and its bundle are
                            // present for the model. Otherwise the progress view is attached and a
                            // download starts, or, for a null model, a not-supported toast is
                            // shown.
                            if (downLoadManger.checkDeviceFile(cDevice.getModel())&&downLoadManger.checkDeviceFileBundle(cDevice.getModel())) {
                                RnDeviceActivity.startActivity(getContext(), cDevice);
                            } else {
                                downLoadManger.setView(progressView,getActivity());
                                if (cDevice.getModel()!=null){
                                    downLoadManger.download(cDevice,"");
                                }else {
                                    ToastUtils.showToast(getContext(), "暂不支持该设备");
                                }
                            }
                        }

                        @Override
                        public void denied() {

                        }
                    });

                }

            }
        });

        // The add button sits in the swipe layout's parent view, not in the list. Like the search
        // button, it needs both network and the account login check before opening its screen.
        binding.swipeRefreshDevice
                .getParentView()
                .findViewById(R.id.add_device)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            ToastUtils.showToast(getContext(), "网络不太顺畅，请检查网络设置");
                            return;
                        }
                        if (AccountManger.getInstance().isXiaoMiLogin(getActivity())) {
                            Intent intent = new Intent(requireActivity(), ConnectDeviceActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        binding.ivToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), "网络不太顺畅，请检查网络设置");
                    return;
                }
                if (AccountManger.getInstance().isXiaoMiLogin(getActivity())) {
                    SearchDevicesActivity.startActivity(getContext());
                }
            }
        });
        binding.swipeRefreshDevice
                .setOnRefreshListener(new DeviceSwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Only sends a request; the spinner stops in onDeviceGetPro when a list or
                        // status event arrives.
                        viewModel.updateList();
                    }
                });

        // Starts locked so gestures reach the list and its refresh layout first; the listener
        // below toggles this.
        binding.scrollview.setScrollingEnabled(false);

        binding.scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the list takes gestures and the scroll view is locked again.
                if (scrollY == 0) {
                    binding.swipeRecycleView.setEnabled(true);
                    binding.scrollview.setScrollingEnabled(false);
                } else {
                    binding.swipeRecycleView.setEnabled(false);
                    binding.scrollview.setScrollingEnabled(true);
                }
                // The top bar follows scroll distance in pixels: scrollY 250 shows it, 150 hides
                // it.
                if (scrollY >= 200) {
                    binding.layoutBar.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutBar.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * 长按解绑提示弹窗
     */
    private void unbindPopup(DeviceStateInfo result) {
        // A new popup is made for each long press, and the field keeps only the latest one.
        // Confirming it runs unbindDevice for the pressed row.
        unbindPopup = new ShowCenterPopup(
                getActivity());
        unbindPopup.setContentText("");
        unbindPopup.show();
        unbindPopup.setConfirmListener(new ShowCenterPopup.ConfirmListener() {
            @Override
            public void onConfirmListener() {
                unbindDevice(result);
            }
        });
    }

    /**
     * 解绑设备
     */
    private void unbindDevice(DeviceStateInfo deviceStateInfo) {
        CMDevice cDevice = deviceStateInfo.cDevice;
        // Without a device object there is no id to unbind, so the failure toast is shown and no
        // request is sent.
        if (null == cDevice) {
            ToastUtils.showToast(getContext(), "删除设备失败");
            return;
        }

        CiotManager.getInstance().unBindDevice(cDevice.getDid(), new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {

                // The success callback's thread is not assumed, so the adapter is changed on the
                // UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext(), "删除设备成功");
                        deviceAdapter.removeData(deviceStateInfo);
                    }
                });


            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(getContext(), "删除设备失败");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is re-requested on every resume, and the network toast comes after that request
        // has been sent. getFocus must run on each resume because the view can lose focus while
        // away.
        viewModel.updateList();
        getFocus();
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), "网络不太顺畅，请检查网络设置");
            return;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_device_layout;

    }

    @Override
    public int initVariableId() {
        return BR.DeviceFragmentVM;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceGetPro(EventMessage pro) {

        // Type 100 carries a ZwzCookStatus and patches one row. Type 101 rebuilds the whole list
        // from the device manager. Both stop the refresh spinner.
        if (pro.getType() == 100) {
            //update UI
            binding.swipeRefreshDevice.setRefreshing(false);
            Log.i("DeviceFragment", "DEVICE_STATE");
            ZwzCookStatus cookStatus = (ZwzCookStatus) pro.getMessage();
            deviceAdapter.updateData(cookStatus);

        } else if (pro.getType() == 101) {
            Log.i("DeviceFragment", "DEVICE_LIST");
            binding.swipeRefreshDevice.setRefreshing(false);
            devices = ZWZManager.getDeviceManager().getDevices();

            List<DeviceStateInfo> info = new ArrayList<>();
            // The two listed models are always shown with a blank status; any other device appears
            // only when logged in, with its status from DeviceMoudle's cache if there is one. For
            // example, 3 devices when not logged in, one of them "a19azGapha3", give a one-row
            // list.
            for (int i = 0; i < devices.size(); i++) {
                CMDevice cmDevice = devices.get(i);
                if ("a19azGapha3".equals(cmDevice.getModel())) {
                    DeviceStateInfo deviceStateInfo = new DeviceStateInfo();
                    deviceStateInfo.cDevice = cmDevice;
                    deviceStateInfo.status = "";
                    info.add(deviceStateInfo);
                } else if ("joyami.automaticCooker.c2".equals(cmDevice.getModel())) {
                    DeviceStateInfo deviceStateInfo = new DeviceStateInfo();
                    deviceStateInfo.cDevice = cmDevice;
                    deviceStateInfo.status = "";
                    info.add(deviceStateInfo);
                } else if (AccountManger.getInstance().isXiaoMiLogin()) {
                    DeviceStateInfo deviceStateInfo = new DeviceStateInfo();
                    deviceStateInfo.cDevice = cmDevice;
                    if (null != devices) {
                        ZwzCookStatus status = DeviceMoudle.getStatus(devices.get(i).getDid());
                        // With no cached status, the status stays null and the adapter shows empty
                        // text for it.
                        if (null != status) {
                            deviceStateInfo.status = DeviceMoudle.getDeviceStatus(status.status, status.model);
                            LogUtil.i("onDeviceGetPro--model:" + status.model + "status:" + status.status + "--" + deviceStateInfo.status);

                        }
                    }
                    info.add(deviceStateInfo);
                }
            }
            deviceAdapter.setData(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiaoMiLoginEvent(XiaoMiLoginEvent xiaoMiLoginEvent) {
        // A successful login goes straight on to the device search screen; a failure only shows a
        // toast.
        if (xiaoMiLoginEvent.isLogin) {
            SearchDevicesActivity.startActivity(getContext());
        } else {
            ToastUtils.showToast(getContext(), "小米账号绑定失败，请重试");
        }
    }

    //监听返回键
    private void getFocus() {

        // The view must be focusable in touch mode and hold focus to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts on key release only, so one back press triggers one dismiss. When no
                // progress is showing, it returns false so the activity handles back as usual.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //响应返回键
                    if (progressView.getVisibility() == View.VISIBLE) {
                        progressView.setVisibility(View.GONE);
                        progressView.clearData();
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
