/*
 * View model with only the Application constructor and no behavior of its own.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import evnevia.core.base.BaseViewModel;

public class ResetPwdViewModel extends BaseViewModel {

    public ResetPwdViewModel(Application application) {
        super(application);
    }

}
