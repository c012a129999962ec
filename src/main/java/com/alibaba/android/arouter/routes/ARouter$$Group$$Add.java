/*
 * Fills the router's path-to-metadata map with the one route of the "Add" group when the router
 * loads that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.evnevia.ui.old.connect.device.SearchDevicesActivity;

import java.util.Map;

public class ARouter$$Group$$Add implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map declares no typed extras, and -1 and -2147483648 (Integer.MIN_VALUE)
    // are passed as the priority and extra values.
    atlas.put("/Add/SearchDevicesActivity", RouteMeta.build(RouteType.ACTIVITY, SearchDevicesActivity.class, "/add/searchdevicesactivity", "add", null, -1, -2147483648));
  }
}
