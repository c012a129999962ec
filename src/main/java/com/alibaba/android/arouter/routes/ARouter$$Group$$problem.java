/*
 * Registers the three "problem" group routes in the router's path map, and the child and detail
 * routes both take a "problemInfo" extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.usercenter.ui.activity.ProblemActivity;
import com.evnovo.usercenter.ui.activity.ProblemChildActivity;
import com.evnovo.usercenter.ui.activity.ProblemDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$problem implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null parameter map means this route declares no typed extras.
    atlas.put("/problem/ProblemActivity", RouteMeta.build(RouteType.ACTIVITY, ProblemActivity.class, "/problem/problemactivity", "problem", null, -1, -2147483648));
    // Here "problemInfo" carries type code 9, while the detail route below declares the same key
    // with code 10, so each route records its own type for that name.
    atlas.put("/problem/ProblemChildActivity", RouteMeta.build(RouteType.ACTIVITY, ProblemChildActivity.class, "/problem/problemchildactivity", "problem", new HashMap<String, Integer>() {{put("problemInfo", 9); }}, -1, -2147483648));
    atlas.put("/problem/ProblemDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProblemDetailActivity.class, "/problem/problemdetailactivity", "problem", new HashMap<String, Integer>() {{put("problemInfo", 10); }}, -1, -2147483648));
  }
}
