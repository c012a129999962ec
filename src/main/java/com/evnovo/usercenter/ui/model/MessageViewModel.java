/*
 * Adds nothing to BaseViewModel; both constructors forward the application, and optionally a
 * BaseModel, to the superclass.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;

import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;

public class MessageViewModel extends BaseViewModel {
    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    public MessageViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
