/*
 * Maps the "device", "message", "problem" and "user" group names to their group classes, and each
 * key matches the lower-case group stored in that group's route metas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$usercenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("problem", ARouter$$Group$$problem.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
