/*
 * Loads the fourteen "user" group routes into the router's path map. Four routes declare a
 * "userInfo" extra with type code 9, and the other ten declare none. Every meta stores its
 * lower-case path and the group "user", which matches the key this group is registered under in
 * the usercenter root. The puts run in alphabetical order of their keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnovo.usercenter.ui.activity.AccountActivity;
import com.evnovo.usercenter.ui.activity.CancleActivity;
import com.evnovo.usercenter.ui.activity.CancleReasonActivity;
import com.evnovo.usercenter.ui.activity.CancleRemindActivity;
import com.evnovo.usercenter.ui.activity.ContactUsActivity;
import com.evnovo.usercenter.ui.activity.LoginActivity;
import com.evnovo.usercenter.ui.activity.MyStoreActivity;
import com.evnovo.usercenter.ui.activity.NotifySettingActivity;
import com.evnovo.usercenter.ui.activity.OneKeyLoginActivity;
import com.evnovo.usercenter.ui.activity.OpinionActivity;
import com.evnovo.usercenter.ui.activity.PowerActivity;
import com.evnovo.usercenter.ui.activity.SettingActivity;
import com.evnovo.usercenter.ui.activity.UserInfoActivity;
import com.evnovo.usercenter.ui.activity.photo.ClipPhotoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "userInfo" uses code 9 here, whereas the device group's "/device/DeviceUserInfoActivity"
    // route declares "userInfo" with code 10, so type codes are set per route and not per key
    // name.
    atlas.put("/user/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/user/accountactivity", "user", new HashMap<String, Integer>() {{put("userInfo", 9); }}, -1, -2147483648));
    atlas.put("/user/CancleActivity", RouteMeta.build(RouteType.ACTIVITY, CancleActivity.class, "/user/cancleactivity", "user", null, -1, -2147483648));
    atlas.put("/user/CancleReasonActivity", RouteMeta.build(RouteType.ACTIVITY, CancleReasonActivity.class, "/user/canclereasonactivity", "user", null, -1, -2147483648));
    atlas.put("/user/CancleRemindActivity", RouteMeta.build(RouteType.ACTIVITY, CancleRemindActivity.class, "/user/cancleremindactivity", "user", null, -1, -2147483648));
    // ClipPhotoActivity sits in a photo subpackage but is still filed under the "/user/" path and
    // "user" group, because the group comes from the arguments passed here and not from the
    // class's package.
    atlas.put("/user/ClipPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, ClipPhotoActivity.class, "/user/clipphotoactivity", "user", null, -1, -2147483648));
    atlas.put("/user/ContactUsActivity", RouteMeta.build(RouteType.ACTIVITY, ContactUsActivity.class, "/user/contactusactivity", "user", null, -1, -2147483648));
    // This route and "/user/OneKeyLoginActivity" are separate entries with no extras, so a caller
    // picks one of them by path.
    atlas.put("/user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/user/MyStoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyStoreActivity.class, "/user/mystoreactivity", "user", null, -1, -2147483648));
    atlas.put("/user/NotifySettingActivity", RouteMeta.build(RouteType.ACTIVITY, NotifySettingActivity.class, "/user/notifysettingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/OneKeyLoginActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/user/onekeyloginactivity", "user", null, -1, -2147483648));
    atlas.put("/user/OpinionActivity", RouteMeta.build(RouteType.ACTIVITY, OpinionActivity.class, "/user/opinionactivity", "user", null, -1, -2147483648));
    // The last four routes in this method all declare "userInfo" with code 9.
    atlas.put("/user/PowerActivity", RouteMeta.build(RouteType.ACTIVITY, PowerActivity.class, "/user/poweractivity", "user", new HashMap<String, Integer>() {{put("userInfo", 9); }}, -1, -2147483648));
    atlas.put("/user/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/settingactivity", "user", new HashMap<String, Integer>() {{put("userInfo", 9); }}, -1, -2147483648));
    atlas.put("/user/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/userinfoactivity", "user", new HashMap<String, Integer>() {{put("userInfo", 9); }}, -1, -2147483648));
  }
}
