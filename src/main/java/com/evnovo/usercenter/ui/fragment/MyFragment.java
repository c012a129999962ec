package com.evnovo.usercenter.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.uniapp.manger.OpenUniAppCallBack;
import com.evnovo.uniapp.manger.UniAppManger;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.databinding.FragmentMyNewBinding;
import com.evnovo.usercenter.dialog.PraisedDialog;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.activity.UniAppErrorActivity;
import evnevia.core.WebViewActivity;
import com.evnovo.usercenter.ui.activity.webview.WebViewNoTitleActivity;
import com.evnovo.usercenter.ui.model.UserCenterViewModel;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseFragment;
import evnevia.core.bean.ShareDeviceInfo;
import evnevia.core.bean.UserInfo;
import evnevia.core.config.Constants;
import evnevia.core.db.CacheData;
import evnevia.core.db.ProductDatabase;
import evnevia.core.db.SearchHistoryDao;
import evnevia.core.http.GsonUtils;
import evnevia.core.http.HeaderInterceptor;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.manager.CiotManager;

public class MyFragment extends BaseFragment<FragmentMyNewBinding, UserCenterViewModel> {
    private Handler mHandler = new Handler();
    private OpenUniAppCallBack mOpenUniAppCallBack = new OpenUniAppCallBack() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String originPath) {
            if (getActivity() == null) {

            } else {
                if (SPUtils.getInstance().getIsFirstLoadUniApp()) {
                    if (requireContext() != null) {
                        Toast.makeText(requireContext(), "小程序包首次下载中，请在加载完成后再次点击打开", Toast.LENGTH_LONG).show();
                    }
                    SPUtils.getInstance().putIsFirstLoadUniApp(false);
                    return;
                }
                Intent intent = new Intent(getActivity(), UniAppErrorActivity.class);
                intent.putExtra("ORIGIN_PATH", originPath);
                getActivity().startActivity(intent);
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tokit.app.notify".equals(intent.getAction())) {
                updateDeviceRed();
            }
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_new;
    }

    @Override
    public int initVariableId() {
        return BR.UserCenterViewModule;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The red dots follow AppService's polls of unread messages and pending device shares.
        requireContext().registerReceiver(mBroadcastReceiver, new IntentFilter("com.tokit.app.notify"));
        requireContext().startService(new Intent().setComponent(new ComponentName(requireContext().getPackageName(), "com.evnovo.evnevia.service.AppService")));
    }

    @Override
    public void onDestroy() {
        requireContext().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private void initUniApp() {
        checkUniAppFile();
        UniAppManger.getInstance(getContext()).initUniCallBack();
    }

    private void checkUniAppFile() {
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                String pathStr = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                if (!UniAppManger.getInstance(getContext()).fileIsExists(pathStr)) {
                    SPUtils.getInstance().putUniAppVersion("");
                    UniAppManger.getInstance(getContext()).copyUniProject("__UNI__8330BC4.wgt", "zwz/device/.nomedia/__UNI__8330BC4.wgt");
                }
            }

            @Override
            public void denied() {

            }
        });
    }

    public void setTopMargin(int top, RelativeLayout relativeLayout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.topMargin = top;
        relativeLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        setTopMargin(StatusBarUtil.getStatusBarHeight(getContext()), binding.rlTitleTotal);
        binding.llFraction.setOnClickListener(view -> {
            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                toUniApp("/pages/integral/index");
            } else {
                RouterActivityPath.startLoginActivity();
            }
        });
        //消息
        binding.ivMyNews.setOnClickListener(view -> startH5Activity(Constants.MESSAGE_CENTER, getResources().getString(R.string.news_all)));

        binding.llMyMyorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                    toUniApp("/pages/order/orderlist");
                } else {
                    RouterActivityPath.startLoginActivity();
                }
            }
        });

        binding.tvFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PraisedDialog.PraisedDialogBuilder.getInstance(requireContext())
                        .setAgreeCount(String.valueOf((viewModel.getUserInfo().getValue().admireCount)))
                        .setCollectCount(String.valueOf(viewModel.getUserInfo().getValue().collectCount))
                        .setUserName(viewModel.getUserInfo().getValue().getNickName())
                        .setHeadUrl(viewModel.getUserInfo().getValue().getHeadPic())
                        .show();
            }
        });

        //去登录
        binding.llUnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterActivityPath.startLoginActivity();
            }
        });
        //我的收藏
        binding.llMyMycollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMyH5Activity(Constants.MY_PUBLIC_PATH, getResources().getString(R.string.my_mycollection), 1);
            }
        });
        //我的作品
        binding.llMyMyworks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMyH5Activity(Constants.MY_PUBLIC_PATH, getResources().getString(R.string.my_myfabulous), 2);
            }
        });
        //我的获赞
        binding.llMyMyfabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMyH5Activity(Constants.MY_PUBLIC_PATH, getResources().getString(R.string.my_myupload), 0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setActivityWeakReference(getActivity());
        viewModel.getUserInfo().observe(this, userInfo -> {
            updateView(userInfo);
            AccountManger.getInstance().saveAccount(userInfo);
        });
    }

    private void startH5Activity(String h5Path, String title) {
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        String url = builder
                .append(h5Path)
                .append("?userId=" + userInfo.getId())
                .append("&token=" + HeaderInterceptor.getToken())
                .append("&env=" + 2)
                .append("&isPush=" + (Utils.isNotificationEnabled(getContext()) ? 1 : 2))
                .append("&mobile=" + mobileAES())
                .append("&t=" + System.currentTimeMillis())
                .toString();
        WebViewActivity.startActivity(requireActivity(), url, title);
    }

    private void startMyH5Activity(String h5Path, String title, int optionType) {
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
            RouterActivityPath.startLoginActivity();
            return;
        }
        StringBuilder builder = new StringBuilder();
        String url = builder
                .append(h5Path)
                .append("?userId=" + userInfo.getId())
                .append("&token=" + HeaderInterceptor.getToken())
                .append("&env=" + 2)
                .append("&optionType=" + optionType)
                .append("&isPush=" + (Utils.isNotificationEnabled(getContext()) ? 1 : 2))
                .append("&mobile=" + mobileAES())
                .append("&t=" + System.currentTimeMillis())
                .toString();
        WebViewNoTitleActivity.startActivity(requireActivity(), url, title);
    }

    private String mobileAES() {
        return UniAppManger.getInstance(getContext()).mobileAES();
    }

    private void updateView(UserInfo data) {
        if (data != null) {
            if (data.getHeadPic() != null) {
                GlideUtils.showCircle(data.getHeadPic(), binding.ivMyHead);
            } else {
                binding.ivMyHead.setImageResource(R.drawable.icon_defaults);
            }

            if (data.getNickName() != null) {
                binding.tvMyName.setText(data.getNickName());
            }
            if (data.getIntegral() <= 0) {
                binding.tvFraction.setText("赚积分");
                binding.ivFractionTips.setVisibility(View.VISIBLE);
            } else {
                binding.tvFraction.setText(String.valueOf(data.getIntegral()).concat("积分"));
                binding.ivFractionTips.setVisibility(View.GONE);
            }
            binding.tvFabulous.setText("获赞与收藏 " + (data.collectCount + data.admireCount));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取用户信息
        viewModel.getUserInfoApi();
        viewModel.getMessageCount(binding.ivNewsRead);
        getSharedRequests();
        if (!AccountManger.getInstance().isLogin()) {
            binding.llUnLogin.setVisibility(View.VISIBLE);
            binding.llUserInfo.setVisibility(View.GONE);
        } else {
            binding.llUnLogin.setVisibility(View.GONE);
            binding.llUserInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            initUniApp();
        }
    }

    private void updateDeviceRed() {
        if (SPUtils.getInstance().getDeviceShareRed()) {
            binding.ivDeviceRead.setVisibility(View.VISIBLE);
        } else {
            binding.ivDeviceRead.setVisibility(View.GONE);
        }
    }

    private void getSharedRequests() {
        CiotManager.getInstance().getSharedRequests(new CiotManager.CommonHandler<List<CMSharedDevice>>() {
            @Override
            public void onSucceed(List<CMSharedDevice> data) {
                shareDeviceList(data);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceRed();
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    private void shareDeviceList(List<CMSharedDevice> deviceList) {
        List<ShareDeviceInfo> shareDeviceInfoList = new ArrayList<>();
        for (CMSharedDevice cmSharedDevice : deviceList) {
            ShareDeviceInfo shareDeviceInfo = new ShareDeviceInfo();
            shareDeviceInfo.deviceName = cmSharedDevice.getSenderName();
            shareDeviceInfo.deviceState = cmSharedDevice.getStatus().name();
            shareDeviceInfoList.add(shareDeviceInfo);
        }

        SearchHistoryDao searchHistoryDao = ProductDatabase.getDefault().searchHistoryDao();
        CacheData cacheData = searchHistoryDao.getCacheData("device_list");

        boolean isNeedRed = false;
        for (ShareDeviceInfo deviceInfo : shareDeviceInfoList) {
            if ("pending".equals(deviceInfo.deviceState)) {
                CacheData cacheData2 = new CacheData();
                cacheData2.content = GsonUtils.toJson(shareDeviceInfoList);
                cacheData2.name = "device_list";
                if (cacheData == null) {
                    searchHistoryDao.insertCacheDate(cacheData2);
                } else {
                    searchHistoryDao.updateCacheDate(cacheData2);
                }
                isNeedRed = true;
                break;
            }
        }
        SPUtils.getInstance().putDeviceShareRed(isNeedRed);
    }


    public void toUniApp(String path) {
        PermissionHelper.requestExternalStoragePermission(requireContext(), new PermissionCallback() {
            @Override
            public void allGranted() {
                UniAppManger.getInstance(requireContext()).openUniAppWithCallback(path, "", "", mOpenUniAppCallBack);
            }

            @Override
            public void denied() {
            }
        });
    }
}
