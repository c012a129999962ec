/*
 * Maps the group names "Add", "Shoot" and "WebView" to their group classes so the router can load
 * each group's routes when it needs them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Add", ARouter$$Group$$Add.class);
    routes.put("Shoot", ARouter$$Group$$Shoot.class);
    routes.put("WebView", ARouter$$Group$$WebView.class);
  }
}
