/*
 * Registers the one "WebView" group route, which targets HelpWebViewActivity, in the router's path
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.evnevia.ui.old.connect.device.HelpWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$WebView implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both extras, "stringExtra" and "title", share type code 8, which differs from the codes 9
    // and 10 that other groups use for their extras.
    atlas.put("/WebView/HelpWebView", RouteMeta.build(RouteType.ACTIVITY, HelpWebViewActivity.class, "/webview/helpwebview", "webview", new HashMap<String, Integer>() {{put("stringExtra", 8); put("title", 8); }}, -1, -2147483648));
  }
}
