/*
 * Fills DeviceAddShareActivity.cmDevice from the "deviceInfo" Parcelable extra of its starting
 * Intent when inject is called. The target is cast directly, and a missing extra leaves cmDevice
 * null.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.iot.iot.device.CMDevice;

public class DeviceAddShareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DeviceAddShareActivity substitute = (DeviceAddShareActivity)target;
        substitute.cmDevice = (CMDevice) substitute.getIntent().getParcelableExtra("deviceInfo");
    }
}
