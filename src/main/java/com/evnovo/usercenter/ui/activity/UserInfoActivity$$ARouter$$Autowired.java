/*
 * Fills UserInfoActivity's fields from its launching intent when ARouter injection runs on it.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.core.bean.UserInfo;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a UserInfoActivity; any other object makes this cast throw.
    UserInfoActivity substitute = (UserInfoActivity)target;
    // Reads the userInfo extra as Serializable; when absent the field becomes null, which several
    // of the activity's handlers check for.
    substitute.userInfo = (UserInfo) substitute.getIntent().getSerializableExtra("userInfo");
  }
}
