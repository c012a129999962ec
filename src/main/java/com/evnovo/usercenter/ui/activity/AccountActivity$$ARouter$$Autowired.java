/*
 * Fills an AccountActivity's userInfo field from the Serializable intent extra under the key
 * "userInfo" when inject is called with that activity. A missing extra leaves the field null.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.core.bean.UserInfo;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountActivity substitute = (AccountActivity)target;
    substitute.userInfo = (UserInfo)substitute.getIntent().getSerializableExtra("userInfo");
  }
}
