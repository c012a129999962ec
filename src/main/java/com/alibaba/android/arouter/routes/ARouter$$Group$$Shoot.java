/*
 * Registers the single "Shoot" group route in the router's path map when that group loads.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.evnevia.ui.old.shoot.activity.MyWorksStoreActivity;

import java.util.Map;

public class ARouter$$Group$$Shoot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path differ only in case, and null means the route declares no typed
    // extras.
    atlas.put("/Shoot/MyWorksStoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyWorksStoreActivity.class, "/shoot/myworksstoreactivity", "shoot", null, -1, -2147483648));
  }
}
