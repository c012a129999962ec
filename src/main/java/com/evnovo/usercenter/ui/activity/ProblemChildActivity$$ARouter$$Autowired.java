/*
 * Copies the "problemInfo" Serializable extra into ProblemChildActivity.list as a raw ArrayList,
 * after looking up the router's SerializationService.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProblemChildActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProblemChildActivity substitute = (ProblemChildActivity)target;
    // The cast is unchecked, and the field becomes null when the extra is missing.
    substitute.list = (java.util.ArrayList)substitute.getIntent().getSerializableExtra("problemInfo");
  }
}
