/*
 * Backs the user-center screen by holding the signed-in user in a LiveData, refreshing it from the
 * server, and sending clicks on the screen's rows to other screens. getUserInfoApi fetches the
 * profile and then calls getAdmireCount, which writes the admire and collect counts into that same
 * object and posts it again. Binding a type "3" third-party account goes through TokitUserManager,
 * whose callback builds a UserReq and passes it to bindThirdUser, which saves and posts the
 * returned user. The host activity is held only through a weak reference that
 * setActivityWeakReference must set before click or startMyH5Activity run, and that clearData
 * drops.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.uniapp.manger.UniAppManger;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.CollectAndAdmire;
import com.evnovo.usercenter.bean.CountUnReadMsg;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.evnovo.usercenter.ui.activity.webview.WebViewNoTitleActivity;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.PushNotifyStateInfo;
import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.ToMainFirstPage;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.config.Constants;
import evnevia.core.http.HeaderInterceptor;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserCenterViewModel extends BaseViewModel {


    /**
     * Created lazily by getUserInfo; click, bindThirdUser and getAdmireCount read the field
     * directly, so they rely on that getter having run first.
     */
    private MutableLiveData<UserInfo> userInfo;

    public boolean isRed;

    public UserCenterViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<UserInfo> getUserInfo() {
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
        }
        return userInfo;
    }

    private WeakReference<Activity> activityWeakReference;

    /**
     * The activity is wrapped weakly so this ViewModel, which can outlive it, does not keep it
     * alive; get() returns null once the activity is collected or after clearData.
     */
    public void setActivityWeakReference(Activity activityWeakReference) {
        this.activityWeakReference = new WeakReference<>(activityWeakReference);
    }

    public void setUserInfo(UserInfo userInfo) {
        // postValue lets this be called from any thread; observers receive the value on the main
        // thread.
        getUserInfo().postValue(userInfo);
    }

    /**
     * On success the profile is posted and the counts are requested; on failure a ToMainFirstPage
     * event is posted on the default EventBus for whichever subscriber handles it.
     */
    public void getUserInfoApi() {
        UserNetWorkManager.getInstance().getUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                UserCenterViewModel.this.getUserInfo().postValue(data);
                getAdmireCount();
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                EventBus.getDefault().post(new ToMainFirstPage());
            }
        });
    }


    /**
     * Dispatches on the clicked view's id; the settings, user info and power screens get the
     * current user under the "userInfo" extra, while the other rows navigate by ARouter path with
     * no arguments.
     */
    public void click(View v) {
        if (v.getId() == R.id.ll_setting) {
            RouterActivityPath.startActivity("/user/SettingActivity", "userInfo", userInfo.getValue());
        } else if (v.getId() == R.id.ll_user_info) {
            RouterActivityPath.startActivity("/user/UserInfoActivity", "userInfo", userInfo.getValue());
        } else if (v.getId() == R.id.ll_power) {
            RouterActivityPath.startActivity("/user/PowerActivity", "userInfo", userInfo.getValue());
        } else if (v.getId() == R.id.ll_my_store) {
            ARouter.getInstance().build("/user/MyStoreActivity").navigation();
        } else if (v.getId() == R.id.iv_system_message) {
            ARouter.getInstance().build("/message/MessageActivity").navigation();
        } else if (v.getId() == R.id.ll_my_device) {
            // With no third-party accounts recorded at all, the type "3" binding flow starts
            // directly.
            if (userInfo == null || userInfo.getValue() == null || userInfo.getValue().getThirdUsers() == null ||
                    userInfo.getValue().getThirdUsers().size() <= 0) {
                TokitUserManager.getInstance().bindXmAccount(activityWeakReference.get(),
                        getUserCallBack("3"));
            } else {
                // With accounts present, the devices screen opens only when a type "3" account is
                // fully filled in; otherwise the same binding flow runs.
                if (isXiaoMiLogin(userInfo.getValue())) {
                    Intent intent = new Intent();
                    // The target is named by a class-name string in the app's own package, so the
                    // explicit intent resolves without a compile-time reference to that class.
                    ComponentName componentName = new ComponentName(activityWeakReference.get().getPackageName(), "com.evnovo.evnevia.ui.old.share.MyDevicesActivity");
                    intent.setComponent(componentName);
                    activityWeakReference.get().startActivity(intent);
                } else {
                    toLoginXiaomi(activityWeakReference.get());
                }
            }
        } else if (v.getId() == R.id.ll_problem) {
            ARouter.getInstance().build("/problem/ProblemActivity").navigation();
        } else if (v.getId() == R.id.ll_opinion) {
            ARouter.getInstance().build("/user/OpinionActivity").navigation();
        } else if (v.getId() == R.id.ll_good) {
            ToastUtils.showToast(activityWeakReference.get(), "1111");
        }else if (v.getId() == R.id.my_purchase_list) {
            // startMyH5Activity appends user query parameters to this base URL before opening it.
            startMyH5Activity(Constants.PURCHASING_LIST);
        }
    }

    /**
     * Returns true if any entry has type "3" with both a non-empty account and account id; the
     * loop does not stop at a match, which does not change the result. Example: [{type "1"}, {type
     * "3", account "a", id "b"}] gives true, and a type "3" entry with an empty id gives false.
     */
    public boolean isXiaoMiLogin(UserInfo value) {
        boolean xiaoMiLogin = false;
        List<ThirdUsers> thirdUsers = value.getThirdUsers();
        if (thirdUsers != null) {
            for (int i = 0; i < value.getThirdUsers().size(); i++) {

                ThirdUsers thirdUser = value.getThirdUsers().get(i);
                if (thirdUser.getType().equals("3")
                        && !TextUtils.isEmpty(thirdUser.getThirdAccount())
                        && !TextUtils.isEmpty(thirdUser.getThirdAccountId())) {
                    xiaoMiLogin = true;

                }
            }
        }

        return xiaoMiLogin;
    }


    /**
     * 去登录小米
     */
    public void toLoginXiaomi(Activity activity) {
        // Uses the same callback as the click handler, so a successful authorization always ends
        // in bindThirdUser.
        TokitUserManager.getInstance().bindXmAccount(activity, getUserCallBack("3"));

    }

    /**
     * Only type "3" copies fields from the JSON: nickName, refresh_token, and userId, which fills
     * both the account and the account id; optString does not throw on a missing key. Any other
     * type sends a UserReq that carries just the third type.
     */
    private TokitUserManager.UserCallback getUserCallBack(String type) {
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject resultObj) {
                UserReq userReq = new UserReq();
                if (type.equals("3")) {
                    userReq.setThirdNickName(resultObj.optString("nickName"));
                    userReq.setThirdAccountId(resultObj.optString("userId"));
                    userReq.setThirdAccount(resultObj.optString("userId"));
                    userReq.setRefreshToken(resultObj.optString("refresh_token"));
                }

                userReq.setThirdType(type);

                bindThirdUser(userReq);

            }

            @Override
            public void onFailure(int error, String errMsg) {
                // A failed authorization only shows a toast; nothing is sent to the server.
                ToastUtils.showToast(BaseApplication.getAppContext(), "授权失败");
            }
        };
    }


    /**
     * 绑定第三方账号
     */
    public void bindThirdUser(UserReq userReq) {
        // On success the returned user replaces both the stored account and the LiveData value, so
        // observers redraw with the new binding.
        LoginNetWorkManager.getInstance().bindThirdUser(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                AccountManger.getInstance().saveAccount(data);
                userInfo.postValue(data);
                ToastUtils.showToast(BaseApplication.getAppContext(), getApplication().getResources().getString(R.string.account_binding_success));
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                ToastUtils.showToast(BaseApplication.getAppContext(), errorMessage);
            }
        });
    }

    /**
     * Unread state is saved as msgRed "0" when the server reports readFlag false, and "1"
     * otherwise, including for a null response. The same condition shows or hides the badge, and a
     * broadcast with action "com.tokit.app.notify" is then sent through BluetoothUtils.
     */
    public void getMessageCount(final ImageView iv_system_message) {
        UserNetWorkManager.getInstance().getCountUnReadMsg(new Callback<CountUnReadMsg>() {
            @Override
            public void onSucceed(CountUnReadMsg data) {
                PushNotifyStateInfo info = SPUtils.getInstance().getRed();
                if (data != null && !data.isReadFlag()) {
                    info.msgRed = "0";
                    SPUtils.getInstance().putRed(info);
                } else {
                    info.msgRed = "1";
                    SPUtils.getInstance().putRed(info);
                }
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                iv_system_message.setVisibility(data != null && !data.isReadFlag() ? View.VISIBLE : View.INVISIBLE);
                Intent intent = new Intent();
                intent.setAction("com.tokit.app.notify");
                BluetoothUtils.sendBroadcast(intent);
            }

            // A failure leaves the saved flag and the badge as they were.
            @Override
            public void onFailed(int statusCode, String errorMessage) {

            }
        });
    }

    /**
     * Writes the counts into the current UserInfo in place and posts the same object again so
     * observers see them; it needs userInfo to already hold a value.
     */
    public void getAdmireCount() {
        UserNetWorkManager.getInstance().getAdmireCount(new Callback<CollectAndAdmire>() {
            @Override
            public void onSucceed(CollectAndAdmire data) {
                userInfo.getValue().admireCount = data.getAdmireCount();
                userInfo.getValue().collectCount = data.getCollectCount();
                getUserInfo().postValue(userInfo.getValue());

            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
            }
        });
    }

    /**
     * Drops the activity reference; calling this twice does no harm because of the null check.
     */
    public void clearData() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }


    /**
     * Without a stored token this opens login instead. Otherwise it appends userId, the
     * HeaderInterceptor token, env fixed at 2, isPush (1 when notifications are enabled, else 2),
     * the encrypted mobile and t as the current time in ms, e.g.
     * base?userId=7&token=abc&env=2&isPush=1&mobile=...&t=....
     */
    private void startMyH5Activity(String url) {
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {

            url = url + "?userId=" + userInfo.getId()
                    + "&token=" + HeaderInterceptor.getToken()
                    + "&env=" + 2
                    + "&isPush=" + (Utils.isNotificationEnabled(activityWeakReference.get()) ? 1 : 2)
                    + "&mobile=" + mobileAES()
                    + "&t=" + System.currentTimeMillis();

            WebViewNoTitleActivity.startActivity(activityWeakReference.get(), url, "采购清单");
        } else {
            RouterActivityPath.startLoginActivity();
        }


    }


    /**
     * Delegates to UniAppManger, passing the current activity.
     */
    private String mobileAES() {
        return UniAppManger.getInstance(activityWeakReference.get()).mobileAES();
    }

}
