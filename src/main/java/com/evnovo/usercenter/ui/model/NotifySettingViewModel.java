/*
 * Keeps notification switches in two NotifyState objects: notifyState, which the UI edits, and
 * savedState, the last values the server confirmed. Loading fills both; an update sends
 * notifyState and on success copies it into savedState, on failure copies savedState back, undoing
 * the edits. getNotifyState() must run before either API method, since they use the field
 * directly.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evnovo.usercenter.bean.NotifyState;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;

public class NotifySettingViewModel extends BaseViewModel {

    private NotifyState notifyState;

    /**
     * Never replaced, only copied into, on a successful load or update.
     */
    private final NotifyState savedState = new NotifyState();

    public NotifySettingViewModel(@NonNull Application application) {
        super(application);
    }

    public NotifySettingViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }


    public NotifyState getNotifyState() {
        if (notifyState == null) {
            notifyState = new NotifyState();
        }
        return notifyState;

    }

    /**
     * 获取通知开关状态
     */
    public void getNotifyStateApi() {

        UserNetWorkManager.getInstance().getNotifyState(new Callback<NotifyState>() {
            @Override
            public void onSucceed(NotifyState result) {
                if (result != null) {
                    // Values are copied into the existing object instead of replacing it, so a UI
                    // holding the getter's reference sees them. A null result or a failure changes
                    // nothing.
                    notifyState.setCookFinishMsg(result.isCookFinishMsg());
                    notifyState.setChoiceMsg(result.isChoiceMsg());
                    notifyState.setActivityMsg(result.isActivityMsg());
                    copyState(result, savedState);
                }
            }


            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }
        });


    }


    /**
     * 更新通知开关状态
     */

    public void updateNotifyState() {

        UserNetWorkManager.getInstance().notifyStateUpdate(notifyState, new Callback<NotifyState>() {
            @Override
            public void onSucceed(NotifyState result) {
                copyState(notifyState, savedState);
            }


            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Reverts all three switches to the last confirmed values.
                copyState(savedState, notifyState);
            }
        });
    }

    private static void copyState(NotifyState from, NotifyState to) {
        to.setCookFinishMsg(from.isCookFinishMsg());
        to.setChoiceMsg(from.isChoiceMsg());
        to.setActivityMsg(from.isActivityMsg());
    }


}
