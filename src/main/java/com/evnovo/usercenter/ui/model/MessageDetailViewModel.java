/*
 * Adds nothing to BaseViewModel: its two constructors pass the application, and optionally a
 * BaseModel, straight to the superclass.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;

import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;

public class MessageDetailViewModel extends BaseViewModel {
    public MessageDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MessageDetailViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
