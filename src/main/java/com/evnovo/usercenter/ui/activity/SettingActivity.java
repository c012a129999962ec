/*
 * Drives the settings screen. initData wires click handlers for cache clearing, logout, the
 * privacy policy and version update, and asks the view model for update info and the cache size;
 * results return through the ISetting callbacks. The static flags isClean and isSize and the last
 * size text cacheStr track cache work, and the clear-cache dialog checks them before calling
 * cleanCache. onResume reloads the user, requests version data, and for type "0" shows a red
 * marker and rebinds the update row to a download popup.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnovo.usercenter.BR;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivitySettingBinding;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.evnovo.usercenter.ui.interfaces.ISetting;
import com.evnovo.usercenter.ui.model.SettingViewModel;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.UserInfo;
import evnevia.core.bean.VersionAd;
import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

/**
 * Title: SettingActivity
 * application setting
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> implements ISetting {

    /**
     * Filled from the "userInfo" Intent extra by the injector; onResume later replaces what the
     * view model holds with the account manager's current user.
     */
    UserInfo userInfo;
    /**
     * Set only by iVersionCallBack. Until then, the update row's initData click handler does
     * nothing.
     */
    private String downloadUrl;
    /**
     * Static, so the values are shared by every instance and outlive the activity. isClean marks a
     * clear in progress: iDoInBackground sets it, iOnPostExecute and initData clear it. isSize
     * marks a size calculation in progress.
     */
    private static boolean isClean, isSize;
    /**
     * Last size text from iOnPostExecute; the exact value "0K" is taken to mean nothing is left to
     * clear.
     */
    private static String cacheStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.SettingViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setBackTouch(v -> finish());
    }

    @Override
    public void initData() {
        super.initData();
        // Reset so a flag left by an earlier instance neither blocks clearing nor triggers the
        // finish toast.
        isClean = false;
        viewModel.getAppUpdate();
        viewModel.setWeakReference(this);
        viewModel.setUserInfo(userInfo);
        viewModel.getCacheSize();
        binding.llCacheSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCacheDialog().show(getSupportFragmentManager(), null);
            }
        });
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOutDialog().show(getSupportFragmentManager(), null);
            }
        });
        binding.llSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        binding.llUpdateVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks until iVersionCallBack has supplied a download url, then asks for
                // storage permission before offering the update.
                if (downloadUrl != null) {
                    checkReadPermission();
                }
            }
        });
        binding.tvVersion.setText(Utils.getVerName(BaseApplication.getAppContext()));
    }

    private void cleanCache() {
        // Starts a clear only when no size calculation is running; otherwise it shows the
        // already-cleaned toast and does nothing else.
        if (!isSize) {
            viewModel.clearCache();
        } else {
            ToastUtils.showToast(this, R.string.already_clean_cache);
        }
    }

    @Override
    public void iLoginOut() {
        RouterActivityPath.startLoginActivity();
        this.finish();
    }

    @Override
    public void iOnPreExecute() {
        // Shows a placeholder while the size is measured and marks the calculation as running,
        // which makes cleanCache refuse to start a clear meanwhile.
        if (binding.tvCacheSize != null) {
            binding.tvCacheSize.setText("计算中...");
            isSize = true;
        }
    }

    @Override
    public void iDoInBackground() {
        // Marks that a clear ran, so the next iOnPostExecute shows the finish toast once, and the
        // dialog rejects a second clear until then.
        isClean = true;
    }

    @Override
    public void iOnPostExecute(String s) {
        if (binding.tvCacheSize != null) {
            isSize = false;
            // Example: after a clear, isClean is true, so this result shows the finish toast and
            // resets the flag. A plain size query leaves isClean false and shows no toast.
            if (isClean) {
                isClean = false;
                ToastUtils.showToast(BaseApplication.getAppContext(), R.string.clean_cache_finish);
            }
            cacheStr = s;
            binding.tvCacheSize.setText(s);
        }
    }

    @Override
    public void iVersionCallBack(VersionAd versionAd) {
        // versionAd and its upgradePopWindow must be non-null here, since both are dereferenced
        // directly.
        downloadUrl = versionAd.upgradePopWindow.downloadUrl;
        binding.ivNewversionRead.setVisibility(View.VISIBLE);
    }

    public void checkReadPermission() {
        // The update dialog appears only once storage permission is granted; a denial does
        // nothing.
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                updateApp().show(getSupportFragmentManager(), null);
            }

            @Override
            public void denied() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so the view model gets the account manager's current user and
        // not only the one from the Intent.
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        viewModel.setUserInfo(userInfo);
        NetWorkManager.getInstance().getVersionAgreementAd("5.7.6", new HttpCallback<VersionAd>() {
            @Override
            public void onSuccess(VersionAd versionAd) {
                // A null response or type leaves the marker and the update row as they were.
                if (versionAd == null || versionAd.type == null) {
                    return;
                }
                String title = versionAd.title;
                String type = versionAd.type;
                switch (type) {
                    // Type "0" shows the red marker and replaces the update row's click handler
                    // with one that opens the download popup. Any other type hides the marker and
                    // makes the row unclickable.
                    case "0":
                        binding.tvRed.setVisibility(View.VISIBLE);
                        binding.llUpdateVersion.setClickable(true);
                        binding.llUpdateVersion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String version = versionAd.upgradePopWindow.version;
                                String content = versionAd.content;
                                String subTitle = versionAd.subTitle;
                                String downloadUrl = versionAd.upgradePopWindow.downloadUrl;
                                boolean isCompel = versionAd.upgradePopWindow.isCompel;
                                showDownloadPop(title, subTitle, content, downloadUrl, isCompel, versionAd);
                                // Stores the version with every dot removed; for example "2.1.0"
                                // is saved as "210".
                                SPUtils.getInstance().putAppUpdate(version.replace(".", ""));
                            }
                        });
                        break;
                    default:
                        binding.tvRed.setVisibility(View.GONE);
                        binding.llUpdateVersion.setClickable(false);
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        // INVISIBLE rather than GONE keeps the logout button's space in the layout when no one is
        // logged in.
        binding.tvLogout.setVisibility(AccountManger.getInstance().isLogin() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds a new dialog on each call. Its right button downloads from the downloadUrl field set
     * by iVersionCallBack, not from the url used by the onResume popup.
     */
    public ButtonDialog updateApp() {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确定");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("是否更新APP?");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.downloadApp(getApplicationContext(), downloadUrl);
            }
        });
        return buttonDialog;
    }

    /**
     * Builds a new confirm dialog on each click; confirming hands the logout to the view model.
     */
    public ButtonDialog loginOutDialog() {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确定");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("确认退出登录吗?");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loginOut();
            }
        });
        return buttonDialog;
    }

    /**
     * Builds a new dialog on each click. The right button rejects a clear while one is pending,
     * and also when the last measured size is exactly "0K"; any other text goes on to cleanCache.
     */
    public ButtonDialog clearCacheDialog() {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("立即清理");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("清理缓存后不会丢失设备数据和个人信息");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClean) {
                    ToastUtils.showToast(SettingActivity.this, R.string.cleaning_cache);
                    return;
                }
                if ("0K".equals(cacheStr)) {
                    ToastUtils.showToast(BaseApplication.getAppContext(), getString(R.string.no_cache));
                    return;
                }
                cleanCache();
            }
        });
        return buttonDialog;
    }
}
