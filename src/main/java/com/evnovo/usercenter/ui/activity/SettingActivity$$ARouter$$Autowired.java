/*
 * Fills a SettingActivity's userInfo field from the Serializable extra keyed "userInfo" in its
 * Intent. The field is null when the extra is missing, and SettingActivity.initData passes it on
 * to the view model.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.core.bean.UserInfo;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.userInfo = (UserInfo) substitute.getIntent().getSerializableExtra("userInfo");
  }
}
