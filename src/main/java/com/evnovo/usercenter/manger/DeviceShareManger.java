/*
 * Links a third-party account of type "3" to the current user and then accepts a pending device
 * share for one device. The chain runs from toLoginXiaomi through the authorization callback,
 * bindThirdUser, getSharedRequests and setSharedRequest, and each step starts the next from its
 * success callback. setDeviceNo must be called first, because the single instance reads its
 * context and deviceNo fields when share requests arrive. The final outcome is reported only
 * through an EventBus RunOnUiEvent carrying true or false.
 */
package com.evnovo.usercenter.manger;

import android.app.Activity;
import android.content.Context;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;

import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.event.RunOnUiEvent;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.manager.CiotManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DeviceShareManger {

    /**
     * Volatile, so an instance published inside the lock is fully visible to threads doing the
     * unlocked first check.
     */
    private static volatile DeviceShareManger deviceShareManger;
    private Context context;
    /**
     * Expected in the form model + "/" + did of the target device; getSharedRequests compares
     * against it.
     */
    private String deviceNo;

    /**
     * 获取单例实例
     */
    public static DeviceShareManger getInstance() {
        if (deviceShareManger == null) {
            synchronized (AccountManger.class) {
                if (deviceShareManger == null) {
                    deviceShareManger = new DeviceShareManger();
                }
            }
        }
        return deviceShareManger;
    }

    public void setDeviceNo(Context context, String deviceNo){
        this.context = context;
        this.deviceNo = deviceNo;
    }

    /**
     * True when any linked third-party entry has type "3" with a non-empty account and account id;
     * userInfo must be non-null, and a null list yields false.
     */
    public boolean isXiaoMiLogin(UserInfo userInfo){
        boolean addDeviceVisibility = false;
        if (userInfo.getThirdUsers() != null) {
            for (int i = 0; i < userInfo.getThirdUsers().size(); i++) {
                ThirdUsers thirdUsers = userInfo.getThirdUsers().get(i);
                //用户已绑定小米，可添加设备
                if (thirdUsers.getType().equals("3") && !TextUtils.isEmpty(thirdUsers.getThirdAccount())&& !TextUtils.isEmpty(thirdUsers.getThirdAccountId())) {
                    addDeviceVisibility = true;
                }
            }
        }
        return addDeviceVisibility;
    }

    public void toLoginXiaomi(Activity activity) {
        TokitUserManager.getInstance().bindXmAccount(activity,getUserCallBack("3"));
    }

    /**
     * 返回对应的CallBack
     */
    private TokitUserManager.UserCallback getUserCallBack(String type) {
        // Only type "3" copies nickname, user id, open id and refresh token from the JSON, and
        // optString gives "" for absent keys; other types send just the type.
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {

                UserReq userReq = new UserReq();
                if(type.equals("3")){
                    userReq.setThirdNickName(data.optString("nickName"));
                    userReq.setThirdAccountId(data.optString("userId"));
                    userReq.setThirdAccount(data.optString("openId"));
                    userReq.setRefreshToken(data.optString("refresh_token"));
                }
                userReq.setThirdType(type);
                bindThirdUser(userReq);
            }

            @Override
            public void onFailure(int errType, String message) {
               // An authorization failure ends the chain with a toast, and nothing is bound.
               ToastUtils.showToast(BaseApplication.getAppContext(),"授权失败");
            }
        };
    }

    /**
     * 完整授权，验证登录
     */
    public void bindThirdUser(UserReq userReq) {
        LoginNetWorkManager.getInstance().bindThirdUser(userReq,new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                // The returned user is saved before shares are fetched; a failed bind ends the
                // chain and shows the server message as a toast.
                AccountManger.getInstance().saveAccount(data);
                getSharedRequests();
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(BaseApplication.getAppContext(),errMsg);
            }
        });
    }

    public void getSharedRequests() {
        CiotManager.getInstance().getSharedRequests(new CiotManager.CommonHandler<List<CMSharedDevice>>() {
            @Override
            public void onSucceed(List<CMSharedDevice> cmSharedDevices) {
                if(cmSharedDevices!=null&&cmSharedDevices.size()>0){
                    for(int i=0;i<cmSharedDevices.size();i++){
                        // For example, model "abc" and did "42" form "abc/42", which matches only
                        // when deviceNo is exactly that; every match is accepted, so duplicates
                        // each post their own event.
                        if((cmSharedDevices.get(i).getModel()+"/"+cmSharedDevices.get(i).getDid()).equals(deviceNo)){
                            setSharedRequest(cmSharedDevices.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Uses the context from setDeviceNo, while the other toasts use the application
                // context.
                ToastUtils.showToast(context,errMsg);
            }
        });
    }

    public void setSharedRequest(CMSharedDevice cmSharedDevice) {

        // The passed object is changed to accepted before it is sent.
        cmSharedDevice.setStatus(CMDeviceShareStatus.accept);
        CiotManager.getInstance().setSharedRequest(cmSharedDevice, new CiotManager.CommonHandler() {
            @Override
            public void onSucceed(Object o) {
                EventBus.getDefault().post(new RunOnUiEvent(true));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                EventBus.getDefault().post(new RunOnUiEvent(false));
            }
        });
    }

}
