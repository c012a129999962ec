/*
 * Hosts the three main tabs in a pager that does not swipe, and routes everything that reaches the
 * activity. That covers intent extras (a tab index, a push message as JSON, a scheme link) both at
 * creation and in onNewIntent, and the startup popup chosen by the server's VersionAd type. It
 * also covers results of the home scan flow, and EventBus events delivered on the main thread.
 * Scan results cycle through onActivityResult: a login code opens ScanLoginActivity, anything else
 * opens the error page, and an OK result from that page restarts the scanner.
 */
package com.evnovo.evnevia.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.databinding.ActivityMainBinding;
import com.evnovo.evnevia.scheme.SchemeHelper;
import com.evnovo.evnevia.service.AppService;
import com.evnovo.evnevia.ui.home.HomeFragment;
import com.evnovo.evnevia.widget.NotifyClickHandler;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.manger.DeviceShareManger;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.adapter.SelectPhotoAdapter;
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import evnevia.core.bean.DownLoadUniApp;
import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.ToMainFirstPage;
import evnevia.core.bean.VersionAd;
import evnevia.core.event.TaskCookEvent;
import evnevia.core.event.TaskPublishNoPop;
import evnevia.core.event.UmengRegisterEvent;
import evnevia.core.event.XiaoMiEvent;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.RemindMessagePopup;

/**
 * 首页：首页 / 设备 / 我的 三个页签
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivityVM> {
    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_NOTIFY_MSG = "notify_intent_msg";

    private static final int TAB_HOME = 0;
    private static final int TAB_DEVICE = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.MainActivityVM;
    }

    @Override
    public void initView() {
        super.initView();
        // Swiping is off, so pages change by tapping a tab or through setCurrentItem calls such as
        // those below.
        binding.viewPager.setNoScroll(true);
        // 三个页签都保留：MainPageAdapter 复用同一批 fragment，销毁后再加回会重复添加
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Titles are set after setupWithViewPager, which builds the tabs from the adapter. The
        // adapter must supply all three pages, since getTabAt returns null for a missing index.
        int[] titles = {R.string.main_tab_home, R.string.main_tab_device, R.string.main_tab_mine};
        for (int i = 0; i < titles.length; i++) {
            binding.tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent is handled before the popup request, so its tab or link applies at
        // once; the popup appears later, when the request answers.
        handleIntent(getIntent());
        showStartPopup();
    }

    /**
     * 启动弹窗：按类型显示更新（之后是广告）、广告、新人活动或积分签到
     */
    private void showStartPopup() {
        NetWorkManager.getInstance().getVersionAgreementAd(Utils.getAppVersionName(this), new HttpCallback<VersionAd>() {
            @Override
            public void onSuccess(VersionAd versionAd) {
                // No popup when the server gives no type or the activity was destroyed while
                // waiting. A type matching no case also shows nothing.
                if (versionAd.type == null || Utils.isDestroy(MainActivity.this)) {
                    return;
                }
                switch (versionAd.type) {
                    case VersionAd.POPUP_TYPE_UPDATE:
                        // An update popup needs upgradePopWindow to be filled, because its
                        // download link and compel flag are read from it.
                        showDownloadPop(versionAd.title, versionAd.subTitle, versionAd.content, versionAd.upgradePopWindow.downloadUrl,
                                versionAd.upgradePopWindow.isCompel, versionAd);
                        break;
                    case VersionAd.POPUP_TYPE_ADVERTISING:
                        showAdPopup(versionAd);
                        break;
                    case VersionAd.POPUP_TYPE_NEW:
                        showNewPeopleActivityPopup(versionAd);
                        break;
                    case VersionAd.POPUP_TYPE_FRACTION:
                        showFractionPop(versionAd);
                        break;
                }
            }

            // Failures are ignored, and the app simply starts without a popup.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 页签（fragment）、推送消息（notify_intent_msg）与外部链接
     */
    private void handleIntent(Intent intent) {
        // Without the extra this switches to the home tab, so every new intent that lacks it
        // leaves the current tab.
        binding.viewPager.setCurrentItem(intent.getIntExtra(KEY_FRAGMENT, TAB_HOME), false);
        String notifyMsg = intent.getStringExtra(KEY_NOTIFY_MSG);
        if (!TextUtils.isEmpty(notifyMsg)) {
            try {
                // The extra holds a push message as JSON text. A parse or handling failure is only
                // logged, and the scheme below is still handled.
                new NotifyClickHandler().handleReceiveMsg(this, new UMessage(new JSONObject(notifyMsg)));
            } catch (Exception e) {
                LogUtil.e("notify_intent_msg: " + e.getMessage());
            }
        }
        SchemeHelper.handleScheme(this, intent);
    }

    /**
     * 发布：选择上传菜谱或发布作品
     */
    public void publish() {
        startActivity(new Intent(this, PublishSelectedActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 城市选择（555）由首页发起，结果交给首页
        if (requestCode == 555) {
            // Each HomeFragment held by this activity's fragment manager receives the result;
            // other fragments do not.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == HomeFragment.REQUEST_CODE && resultCode == RESULT_OK) {
            //首页扫一扫的结果
            String result = data.getStringExtra("data");
            // A missing data string ends the scan handling quietly.
            if (null == result) {
                return;
            }
            // Only text starting with http is checked as a login code; anything else goes straight
            // to the error page.
            if (result.startsWith("http")) {
                scanType(result);
            } else {
                toScanErrorActivity(result);
            }
        } else if (requestCode == HomeFragment.REQUEST_CODE + 2 && resultCode == RESULT_OK) {
            //扫码错误页：重新扫描
            Intent intent = new Intent();
            // The scanner is started by class name with REQUEST_CODE, so its result comes back
            // through the scan branch above, and the scan, error, rescan cycle can repeat.
            intent.setComponent(new ComponentName(getPackageName(), "evnevia.core.qrcode.QrCodeActivity"));
            startActivityForResult(intent, HomeFragment.REQUEST_CODE);
        }
    }

    /**
     * 登录二维码（type 为 1、2、4 且带 uuid）打开扫码登录页，其余打开扫码错误页
     */
    private void scanType(String result) {
        // Example: for a code whose query is type=2&uuid=abc, key is 2 and uuid is present, so
        // ScanLoginActivity opens with scanString abc and deviceType 2. A type of 3, an empty
        // uuid, or no type falls through to the error page.
        Uri uri = Uri.parse(result);
        String type = uri.getQueryParameter("type");
        String uuid = uri.getQueryParameter("uuid");
        try {
            if (null != type) {
                int key = Integer.parseInt(type);
                if ((key == 1 || key == 2 || key == 4) && !TextUtils.isEmpty(uuid)) {
                    Intent intent = new Intent(this, ScanLoginActivity.class);
                    intent.putExtra("scanString", uuid);
                    intent.putExtra("model", uri.getQueryParameter("model"));
                    intent.putExtra("deviceNo", uri.getQueryParameter("deviceNo"));
                    intent.putExtra("deviceType", key);
                    startActivity(intent);
                    return;
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric type is only logged here and then falls to the error page like any
            // other unmatched code.
            LogUtil.e("scan type: " + e.getMessage());
        }
        toScanErrorActivity(result);
    }

    private void toScanErrorActivity(String result) {
        Intent intent = new Intent(this, ScanErrorActivity.class);
        intent.putExtra("scanString", result);
        // Started for result with REQUEST_CODE + 2, so an OK result from the error page triggers a
        // rescan in onActivityResult.
        startActivityForResult(intent, HomeFragment.REQUEST_CODE + 2);
    }

    //回到首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainFirstPage(ToMainFirstPage event) {
        binding.viewPager.setCurrentItem(TAB_HOME, false);
    }

    //积分任务：烹饪，去设备页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskCookEvent(TaskCookEvent event) {
        binding.viewPager.setCurrentItem(TAB_DEVICE, false);
    }

    //积分任务：不弹选择框，直接发布作品
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskPublishNoPop(TaskPublishNoPop event) {
        // The photo picker opens only after storage permission is granted; on denial nothing
        // happens.
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                Intent intent = new Intent(MainActivity.this, SelectPhotoActivity.class);
                intent.putExtra("Number_KEY", 9);
                intent.putExtra(SelectPhotoActivity.TYPE, SelectPhotoAdapter.TYPE_OPUS_UPLOAD);
                startActivity(intent);
            }

            @Override
            public void denied() {

            }
        });
    }

    //小程序包不存在，下载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downLoadUniApp(DownLoadUniApp event) {
        startService(new Intent(this, AppService.class));
    }

    //登录成功，友盟统计
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void umengRegisterEvent(UmengRegisterEvent event) {
        UMUtils.onEvent("loginEject", "isLogin", true);
    }

    //新人活动弹窗发起的登录结束，上报新人活动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEnd(LoginEnd event) {
        // popWindowId is static state held by AccountManger. The report is sent only when it is
        // non-empty, and with no callback.
        if (!TextUtils.isEmpty(AccountManger.popWindowId)) {
            NetWorkManager.getInstance().sendNewPersonAction(AccountManger.popWindowId, null);
        }
    }

    //小米授权失效，重新登录小米账号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiaoMiEvent(XiaoMiEvent event) {
        RemindMessagePopup popup = new RemindMessagePopup(this, RemindMessagePopup.TYPE_ACCOUNT_XM);
        popup.showAtCenter();
        popup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object object) {
                DeviceShareManger.getInstance().toLoginXiaomi(MainActivity.this);
            }
        });
    }
}
