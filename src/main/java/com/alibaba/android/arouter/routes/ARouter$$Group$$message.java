/*
 * Registers the three "message" group routes in the router's path map, and only the detail route
 * declares an extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.usercenter.ui.activity.MessageActivity;
import com.evnovo.usercenter.ui.activity.MessageDetailActivity;
import com.evnovo.usercenter.ui.activity.SystemMessageActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are the same on every route in these groups.
    atlas.put("/message/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/messageactivity", "message", null, -1, -2147483648));
    // "systemMsgInfo" uses type code 10, the same code the device group uses for its "deviceInfo"
    // extras.
    atlas.put("/message/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/message/messagedetailactivity", "message", new HashMap<String, Integer>() {{put("systemMsgInfo", 10); }}, -1, -2147483648));
    atlas.put("/message/SystemMessageActivity", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/message/systemmessageactivity", "message", null, -1, -2147483648));
  }
}
