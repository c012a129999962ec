/*
 * Copies the "stringExtra" and "title" String extras of HelpWebViewActivity's intent into its
 * fields when ARouter.inject is called on it. An absent extra writes null, which replaces the
 * "about:blank" default of stringExtra.
 */
package com.evnovo.evnevia.ui.old.connect.device;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class HelpWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HelpWebViewActivity substitute = (HelpWebViewActivity)target;
    substitute.stringExtra = substitute.getIntent().getStringExtra("stringExtra");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
