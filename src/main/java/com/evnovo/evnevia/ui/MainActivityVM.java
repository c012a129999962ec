/*
 * An empty view model that only passes the application to its base class.
 */
package com.evnovo.evnevia.ui;

import android.app.Application;

import evnevia.core.base.BaseViewModel;

public class MainActivityVM extends BaseViewModel {

    public MainActivityVM(Application application) {
        super(application);
    }
}
