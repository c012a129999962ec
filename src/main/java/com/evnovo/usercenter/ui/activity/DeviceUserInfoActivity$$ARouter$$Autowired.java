/*
 * Fills the two @Autowired fields of DeviceUserInfoActivity from the Intent that launched it. The
 * Parcelable extra "userInfo" goes into cmAvatarInfo and "deviceInfo" goes into cmDevice. A
 * missing extra leaves its field null.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.iot.device.CMDevice;

public class DeviceUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceUserInfoActivity substitute = (DeviceUserInfoActivity)target;
    // The keys here must match the names in the @Autowired annotations and the extras the caller
    // puts on the Intent.
    substitute.cmAvatarInfo = (CMAvatarInfo) substitute.getIntent().getParcelableExtra("userInfo");
    substitute.cmDevice = (CMDevice) substitute.getIntent().getParcelableExtra("deviceInfo");
  }
}
