/*
 * Holds no state or logic of its own; it only passes the Application, and optionally a BaseModel,
 * to BaseViewModel.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;

public class ProblemDetailViewModel extends BaseViewModel {
    public ProblemDetailViewModel(Application application) {
        super(application);
    }

    public ProblemDetailViewModel(Application application, BaseModel model) {
        super(application, model);
    }
}
