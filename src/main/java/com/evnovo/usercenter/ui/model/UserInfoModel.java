/*
 * Holds a user being edited and sends changes to the server. On success it replaces the saved
 * account, copies four edited fields into the held copy, and submits points for some edit types.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.ToastUtils;

public class UserInfoModel extends BaseViewModel {



    /**
     * getUserInfo creates an empty UserInfo on first access so callers never get null; setUserInfo
     * may replace it.
     */
    private UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    public UserInfo getUserInfo() {
        if (userInfo==null)
            userInfo=new UserInfo();
        return userInfo;
    }

    public UserInfoModel(Application application) {
        super(application);

    }

    public UserInfoModel(Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * The argument is what gets sent, and the held field is patched separately from the response.
     * apiType picks the points code: 1 sends "11", 2 sends "12", and any other value sends
     * nothing; both calls pass -1.
     */
    public void updateUserInfo(UserInfo userInfo,int apiType) {
        UserNetWorkManager.getInstance().updateUserInfo(userInfo, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                AccountManger.getInstance().saveAccount(data);
                ToastUtils.showToast(getApplication(), "修改成功");

                // Only the head picture, nickname, gender and birthday are copied back; the held
                // object's other fields keep their old values.
                if (UserInfoModel.this.userInfo!=null){
                    UserInfoModel.this.userInfo.setHeadPic(data.getHeadPic());
                    UserInfoModel.this.userInfo.setNickName(data.getNickName());
                    UserInfoModel.this.userInfo.setGender(data.getGender());
                    UserInfoModel.this.userInfo.setBirthday(data.getBirthday());
                }
                switch (apiType) {
                    case 1:
                        NetWorkManager.getInstance().commitIntegral("11", -1);
                        break;
                    case 2:
                        NetWorkManager.getInstance().commitIntegral("12", -1);
                        break;
                }

            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                ToastUtils.showToast(getApplication(), "修改失败");

            }
        });

    }
}
