/*
 * Backs a settings screen: routing rows to other screens, measuring and clearing the cache, logout
 * and the update check. Results go back to the ISetting view registered by setWeakReference, which
 * MyTask and the network callbacks read, so it must be set before getCacheSize, clearCache,
 * loginOut or getAppUpdate. getCacheSize and clearCache each start a new MyTask, with argument -1
 * to only measure and 1 to clear and then measure. setUserInfo supplies the profile that click
 * passes on to the account screen.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.ISetting;
import com.evnovo.usercenter.utils.CacheUtil;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.UserInfo;
import evnevia.core.bean.VersionAd;
import evnevia.core.callback.Callback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;

public class SettingViewModel extends BaseViewModel {
    /**
     * Holds only the most recent task; starting another replaces the field without cancelling the
     * earlier one.
     */
    private MyTask myTask;
    public WeakReference<ISetting> weakReference;
    private UserInfo userInfo;
    public SettingViewModel(Application application) {
        super(application);
    }

    public SettingViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(UserInfo userInfo)
    {
        this.userInfo=userInfo;
    }

    public void setWeakReference(ISetting iSetting)
    {
        weakReference=new WeakReference<>(iSetting);
    }
    /**
     * Rows other than the three listed fall through with no action.
     */
    public void click(View view) {
        if (view.getId() == R.id.ll_account) {
            RouterActivityPath.startActivity("/user/AccountActivity","userInfo",userInfo);

        } else if (view.getId() == R.id.ll_msg) {
            ARouter.getInstance().build("/user/NotifySettingActivity").navigation();
        } else if (view.getId() == R.id.ll_contact_us) {
            RouterActivityPath.startActivity("/user/ContactUsActivity");
        }
    }

    public void getCacheSize() {
        myTask = new MyTask();
        myTask.execute(-1);
    }

    public void clearCache() {
        myTask = new MyTask();
        // The UniAppVersionCode preference is reset to 0 before the clearing task runs.
        SPUtils.getInstance().putUniAppVersionCode(0);
        myTask.execute(1);
    }

    /**
     * 退出登录
     */
    public void loginOut()
    {
        LoginNetWorkManager.getInstance().loginOut(new Callback<Object>() {
            @Override
            public void onSucceed(Object o) {
                ToastUtils.showToast(BaseApplication.getAppContext(),"退出成功");
                // The local account is cleared only after the server confirms logout; a failure
                // leaves it in place and only toasts.
                AccountManger.getInstance().clearAccount();
                ISetting iSetting = weakReference.get();
                if (iSetting != null) {
                    iSetting.iLoginOut();
                }
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(BaseApplication.getAppContext(),s);
            }
        });
    }

    /**
     *获取APPversion
     */
    public void getAppUpdate()
    {
        LoginNetWorkManager.getInstance().getAppUpdate(0, "5.7.6", new Callback<VersionAd>() {
            @Override
            public void onSucceed(VersionAd versionAd) {
                // The VersionAd reply reaches iVersionCallBack only while the view is alive;
                // failures only toast.
                ISetting iSetting = weakReference.get();
                if (iSetting != null) {
                    iSetting.iVersionCallBack(versionAd);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(BaseApplication.getAppContext(),s);
            }
        });
    }
    /**
     * onPreExecute and onPostExecute notify the view on the main thread, while doInBackground
     * clears the cache when given 1 and then measures it. Any exception leaves the result null,
     * and that null is still passed to iOnPostExecute.
     */
    public class MyTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            weakReference.get().iOnPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            String totalCache = null;
            try {
                if (integers[0] == 1) {
                    // iDoInBackground is called on the background thread, before the cache is
                    // cleared.
                    weakReference.get().iDoInBackground();
                    CacheUtil.clearAllCache(BaseApplication.getAppContext());
                }
                // Measured in both modes, after clearing when that ran, so the view receives the
                // size that remains.
                totalCache = CacheUtil.getTotalCacheSize(BaseApplication.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();

            }
            return totalCache;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            ISetting iSetting = weakReference != null ? weakReference.get() : null;
            if (iSetting != null) {
                iSetting.iOnPostExecute(s);
            }

        }
    }
}
