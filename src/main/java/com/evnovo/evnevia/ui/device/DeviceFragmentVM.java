/*
 * Sends device-list requests: one when it is created and one on each updateList call. Results do
 * not come back through this class; the fragment builds its rows from events it subscribes to.
 */
package com.evnovo.evnevia.ui.device;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evnovo.evnevia.bean.DeviceStateInfo;

import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.iot.api.ZWZManager;

public class DeviceFragmentVM extends BaseViewModel {

    public MutableLiveData<List<DeviceStateInfo>> data2 = new MutableLiveData<>();

    public DeviceFragmentVM(Application application) {
        super(application);
        getDevices();
    }

    private void getDevices() {
        ZWZManager.getDeviceManager().sendGetDevices();
    }

    public void updateList() {
        getDevices();
    }
}
