/*
 * Sets MessageDetailActivity.systemMsgInfo from the Parcelable extra "systemMsgInfo" on the
 * launching Intent. The field is null when that extra is absent.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.usercenter.bean.SystemMsgInfo;

public class MessageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageDetailActivity substitute = (MessageDetailActivity)target;
    // The key must match the @Autowired name and the extra name the caller uses.
    substitute.systemMsgInfo = (SystemMsgInfo) substitute.getIntent().getParcelableExtra("systemMsgInfo");
  }
}
