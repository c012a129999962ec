/*
 * Fills a ProblemDetailActivity's problemInfo field from the Parcelable extra keyed "problemInfo"
 * in its launching Intent. inject must run before ProblemDetailActivity.initView, which reads that
 * field.
 */
package com.evnovo.usercenter.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.usercenter.bean.ProblemInfo;

public class ProblemDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProblemDetailActivity substitute = (ProblemDetailActivity)target;
    // getParcelableExtra returns null when the extra is absent, so the field is then null.
    substitute.problemInfo = (ProblemInfo) substitute.getIntent().getParcelableExtra("problemInfo");
  }
}
