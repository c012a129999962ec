/*
 * Loads the seven routes of the "device" group into the router's path map, each pointing at one
 * activity class. Five routes declare a "deviceInfo" extra with type code 10, one of them also
 * takes "userInfo", and two declare none. Map.put on a key that is already present replaces its
 * value, so a path repeated in the same map keeps only the last meta written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.usercenter.ui.activity.DeviceAddShareActivity;
import com.evnovo.usercenter.ui.activity.DeviceBridgeActivity;
import com.evnovo.usercenter.ui.activity.DeviceControlActivity;
import com.evnovo.usercenter.ui.activity.DeviceOtherShareActivity;
import com.evnovo.usercenter.ui.activity.DeviceUserInfoActivity;
import com.evnovo.usercenter.ui.activity.MyDeviceActivity;
import com.evnovo.usercenter.ui.activity.MyDeviceShareActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is a fresh anonymous HashMap, so routes never share one another's extra
    // declarations.
    atlas.put("/device/DeviceAddShareActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddShareActivity.class, "/device/deviceaddshareactivity", "device", new HashMap<String, Integer>() {{put("deviceInfo", 10); }}, -1, -2147483648));
    atlas.put("/device/DeviceBridgeActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceBridgeActivity.class, "/device/devicebridgeactivity", "device", new HashMap<String, Integer>() {{put("deviceInfo", 10); }}, -1, -2147483648));
    // A null parameter map means the router records no typed extras for this route.
    atlas.put("/device/DeviceControlActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceControlActivity.class, "/device/devicecontrolactivity", "device", null, -1, -2147483648));
    atlas.put("/device/DeviceOtherShareActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceOtherShareActivity.class, "/device/deviceothershareactivity", "device", new HashMap<String, Integer>() {{put("deviceInfo", 10); }}, -1, -2147483648));
    // This route declares two extras, both with type code 10, and HashMap gives their keys no
    // fixed order.
    atlas.put("/device/DeviceUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceUserInfoActivity.class, "/device/deviceuserinfoactivity", "device", new HashMap<String, Integer>() {{put("userInfo", 10); put("deviceInfo", 10); }}, -1, -2147483648));
    atlas.put("/device/MyDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, MyDeviceActivity.class, "/device/mydeviceactivity", "device", null, -1, -2147483648));
    atlas.put("/device/MyDeviceShareActivity", RouteMeta.build(RouteType.ACTIVITY, MyDeviceShareActivity.class, "/device/mydeviceshareactivity", "device", new HashMap<String, Integer>() {{put("deviceInfo", 10); }}, -1, -2147483648));
  }
}
