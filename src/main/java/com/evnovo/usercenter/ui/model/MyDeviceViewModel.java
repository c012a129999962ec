/*
 * Builds the device list in two chained requests: getMyDevice fetches WAN devices and filters
 * them, then getSharedRequests appends shared devices of supported models and posts the merged
 * list to a lazily created LiveData. Every path, success or failure of either request, ends in
 * exactly one post, so an observer gets a list, empty at worst.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.iot.Config;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;

public class MyDeviceViewModel extends BaseViewModel {

    private MutableLiveData<List<CMDevice>> list;

    public MyDeviceViewModel(@NonNull Application application) {
        super(application);


    }

    /**
     * Created on first call and reused, so observers registered before loading receive later
     * posts.
     */
    public MutableLiveData<List<CMDevice>> getDeviceist() {
        if (list == null) {
            list = new MutableLiveData<List<CMDevice>>();
        }
        return list;
    }

    /**
     * 保留 a19azGapha3、joyami.automaticCooker.c2 机型及自己拥有的设备
     */
    public void getMyDevice() {

        CiotManager.getInstance().getWanDevices(new CiotManager.DeviceHandler() {

            @Override
            public void onSucceed(List<CMDevice> MSDevices) {
                if (MSDevices != null && MSDevices.size() > 0) {
                    // Iterates backwards so remove(i) never shifts items not yet visited: with
                    // five devices, removing index 3 leaves indices 0 to 2 unchanged for the next
                    // steps. Devices of the two listed models stay regardless of ownership; others
                    // stay only when isOwner() is true.
                    for (int i = MSDevices.size() - 1; i >= 0; i--) {
                        if (!"a19azGapha3".equals(MSDevices.get(i).getModel())
                                && !"joyami.automaticCooker.c2".equals(MSDevices.get(i).getModel())) {
                            if (!MSDevices.get(i).isOwner())
                                MSDevices.remove(i);
                        }
                    }
                }
                getSharedRequests(MSDevices != null ? MSDevices : new ArrayList<>());
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failed device query still continues with an empty list, so shared devices are
                // shown alone.
                getSharedRequests(new ArrayList<>());
            }
        });
    }

    private void getSharedRequests(List<CMDevice> myDeviceList) {
        CiotManager.getInstance().getSharedRequests(new CiotManager.CommonHandler<List<CMSharedDevice>>() {

            @Override
            public void onSucceed(List<CMSharedDevice> cmSharedDevices) {
                if (cmSharedDevices != null) {
                    for (int i = 0; i < cmSharedDevices.size(); i++) {
                        // Only shared devices whose model appears in Config.getModelsList() are
                        // converted, and they are appended after the owned ones.
                        if (Config.getModelsList().contains(cmSharedDevices.get(i).getModel()))
                            myDeviceList.add(convertData(cmSharedDevices.get(i)));

                    }

                }
                getDeviceist().postValue(myDeviceList);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                getDeviceist().postValue(myDeviceList);
            }
        });
    }

    /**
     * Copies ids, model, name and sender fields from the shared record so both kinds fit one
     * CMDevice list; status is stored as getStatus().getCode().
     */
    private CMDevice convertData(CMSharedDevice cmSharedDevice) {
        CMDevice cmDevice = new CMDevice();
        cmDevice.setDid(cmSharedDevice.getDid());
        cmDevice.setInvId(cmSharedDevice.getInvId());
        cmDevice.setIotType(cmSharedDevice.getIotType());
        cmDevice.setModel(cmSharedDevice.getModel());
        cmDevice.setMsgId(cmSharedDevice.getMsgId());
        cmDevice.setName(cmSharedDevice.getName());
        cmDevice.setSender(cmSharedDevice.getSender());
        cmDevice.setSenderName(cmSharedDevice.getSenderName());
        cmDevice.setStatus(cmSharedDevice.getStatus().getCode());
        return cmDevice;
    }
}
