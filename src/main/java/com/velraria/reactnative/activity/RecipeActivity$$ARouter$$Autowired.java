/*
 * Fills a RecipeActivity's recipe field from its launching intent. ARouter passes the activity to
 * inject, which looks up the SerializationService, casts the target, and assigns the Serializable
 * extra stored under "recipeJson", or null when the extra is absent.
 */
package com.velraria.reactnative.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.core.bean.Recipe;

public class RecipeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecipeActivity substitute = (RecipeActivity)target;
    substitute.recipe = (Recipe) substitute.getIntent().getSerializableExtra("recipeJson");
  }
}
