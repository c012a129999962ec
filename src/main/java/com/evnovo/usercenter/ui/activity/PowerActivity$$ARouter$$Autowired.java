/*
 * Fills PowerActivity.userInfo from the Serializable intent extra "userInfo"; inject casts its
 * target to PowerActivity and also looks up the router's SerializationService.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PowerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PowerActivity substitute = (PowerActivity)target;
    // getSerializableExtra yields null when the extra is absent, which updateUi renders as no
    // linked accounts.
    substitute.userInfo = (evnevia.core.bean.UserInfo)substitute.getIntent().getSerializableExtra("userInfo");
  }
}
