/*
 * Observable set of three notification switches for data binding. Each setter stores the boolean
 * and calls notifyPropertyChanged with the matching generated BR id, so views bound to the
 * @Bindable getter refresh. userId is a plain property and sends no change notice.
 */
package com.evnovo.usercenter.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.evnovo.usercenter.BR;

public class NotifyState extends BaseObservable {
    private boolean activityMsg;
    private boolean choiceMsg;
    private boolean cookFinishMsg;
    private String userId;

    @Bindable
    public boolean isActivityMsg() {
        return activityMsg;
    }

    public void setActivityMsg(boolean activityMsg) {
        this.activityMsg = activityMsg;
        // Notifies even when the value is unchanged, so bound views rebind on every call.
        notifyPropertyChanged(BR.activityMsg);
    }

    @Bindable
    public boolean isChoiceMsg() {
        return choiceMsg;
    }

    public void setChoiceMsg(boolean choiceMsg) {
        this.choiceMsg = choiceMsg;
        notifyPropertyChanged(BR.choiceMsg);
    }

    @Bindable
    public boolean isCookFinishMsg() {
        return cookFinishMsg;
    }

    public void setCookFinishMsg(boolean cookFinishMsg) {
        this.cookFinishMsg = cookFinishMsg;
        notifyPropertyChanged(BR.cookFinishMsg);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
