// Replacement of the vendor's backend for local runs: the device cloud (binding, list, rename,
// unbind, sharing, properties, commands, firmware, network-setup logs),
// and the H5 help pages of adding a device.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.BAD_REQUEST;
import static stubs.server.BackendServer.FORBIDDEN;
import static stubs.server.BackendServer.NOT_FOUND;
import static stubs.server.BackendServer.USER_UNKNOWN;

final class DeviceApi {

    /** Share flags as the app reads them: pending, accepted, refused. */
    private static final String PENDING = "0", ACCEPTED = "1", REFUSED = "2";

    private DeviceApi() {
    }

    static void register(BackendServer s) {
        // the app binds a device from three places (cloud setup, scan login, the device manager)
        s.route("device-service/v2/api/device/register", DeviceApi::bind);
        s.route("zwz-app/api/device/register", DeviceApi::bind);
        s.route("zwz-app/api/device/listUserDevice", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store.devices) {
                boolean owner = Json.num(d, "ownerId", 0) == uid;
                if (owner || share(r.store, d, uid, ACCEPTED) != null) out.add(wanDevice(r.store, d, owner));
            }
            return out;
        });
        s.route("zwz-app/api/device/unbindRelationship", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            JsonObject d = device(r);
            if (Json.num(d, "ownerId", 0) == uid) {
                r.store.devices.remove(d);
                r.store.shares.removeIf(sh -> Json.str(sh, "deviceNo", "").equals(Json.str(d, "deviceNo")));
            } else {
                JsonObject sh = share(r.store, d, uid, ACCEPTED);
                if (sh == null) throw new ApiError(FORBIDDEN, "你没有这台设备");
                r.store.shares.remove(sh);
            }
            return true;
        });
        s.route("device-service/v2/api/device/nickname/update", r -> {
            JsonObject d = owned(r);
            String name = r.str("nickname", "").trim();
            if (name.isEmpty()) throw new ApiError(BAD_REQUEST, "名称不能为空");
            d.addProperty("nickname", name);
            return true;
        });

        // sharing
        s.route("device-service/v2/api/share/check_user", r -> {
            r.requireUser();
            JsonObject u = r.store.userByMobile(r.require("mobile"));
            if (u == null) throw new ApiError(USER_UNKNOWN, "该手机号未注册");
            return person(r.store, u);
        });
        s.route("device-service/v2/api/share/share_request", r -> {
            JsonObject d = owned(r);
            int from = Json.num(d, "ownerId", 0);
            JsonObject to = r.store.user(r.num("userId", 0));
            if (to == null) throw new ApiError(USER_UNKNOWN, "用户不存在");
            if (Json.num(to, "id", 0) == from) throw new ApiError(BAD_REQUEST, "不能分享给自己");
            JsonObject sh = null;
            for (JsonObject x : r.store.shares) {
                if (Json.str(x, "deviceNo", "").equals(Json.str(d, "deviceNo")) && Json.num(x, "toUserId", 0) == Json.num(to, "id", 0)) sh = x;
            }
            if (sh == null) {
                sh = Json.obj("invId", Store.nextId(r.store.shares, "invId"), "deviceNo", d.get("deviceNo"), "fromUserId", from, "toUserId", to.get("id"));
                r.store.shares.add(sh);
            }
            sh.addProperty("flag", PENDING);
            return true;
        });
        s.route("device-service/v2/api/share/receive_share_list", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : r.store.shares) {
                if (Json.num(sh, "toUserId", 0) == uid) out.add(shareMessage(r.store, sh, Json.num(sh, "fromUserId", 0)));
            }
            return out;
        });
        s.route("device-service/v2/api/share/get_share_user", r -> {
            JsonObject d = owned(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : r.store.shares) {
                if (Json.str(sh, "deviceNo", "").equals(Json.str(d, "deviceNo")) && !REFUSED.equals(Json.str(sh, "flag"))) {
                    out.add(shareMessage(r.store, sh, Json.num(sh, "toUserId", 0)));
                }
            }
            return out;
        });
        s.route("device-service/v2/api/share/share_response", r -> {
            // the invited user accepts or refuses; the owner withdraws a share the same way (refuse)
            int uid = Json.num(r.requireUser(), "id", 0);
            JsonObject sh = Store.find(r.store.shares, "invId", r.num("invId", 0));
            if (sh == null) throw new ApiError(NOT_FOUND, "分享不存在");
            String flag = r.require("flag");
            boolean invited = Json.num(sh, "toUserId", 0) == uid, owner = Json.num(sh, "fromUserId", 0) == uid;
            if (!(invited && (ACCEPTED.equals(flag) || REFUSED.equals(flag))) && !(owner && REFUSED.equals(flag))) {
                throw new ApiError(FORBIDDEN, "无权处理该分享");
            }
            if (owner && !invited) r.store.shares.remove(sh);
            else sh.addProperty("flag", flag);
            return true;
        });
        s.route("device-service/v2/api/device/function/acceptShare", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            JsonObject sh = share(r.store, device(r), uid, PENDING);
            if (sh == null) throw new ApiError(NOT_FOUND, "没有待接受的分享");
            sh.addProperty("flag", ACCEPTED);
            return true;
        });

        // properties, commands, firmware
        s.route("device-service/v2/api/device/cloud/properties", r -> {
            JsonObject d = usable(r);
            if (!Json.bool(d, "online")) throw new ApiError(BackendServer.OK, "OFFLINE");
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : props(r.store, d).entrySet()) out.add(Json.obj("identifier", e.getKey(), "value", e.getValue().getAsString()));
            return out;
        });
        s.route("device-service/v2/api/device/cloud/service/invoke", DeviceApi::invoke);
        s.route("device-service/v2/api/firmware/latest", r -> {
            JsonObject d = usable(r);
            JsonObject fw = r.store.product(Json.str(d, "model")).getAsJsonObject("firmware");
            String current = Json.str(d, "version", "1.0.0");
            JsonObject latest = UserApi.newerVersion(Json.str(fw, "version"), current) ? Json.obj("version", fw.get("version"), "notes", fw.get("notes")) : null;
            return Json.obj("version", current, "latestFirmware", latest);
        });
        s.route("device-service/v2/api/firmware/upgrade", r -> {
            JsonObject d = owned(r);
            JsonObject fw = r.store.product(Json.str(d, "model")).getAsJsonObject("firmware");
            if (!UserApi.newerVersion(Json.str(fw, "version"), Json.str(d, "version", "1.0.0"))) throw new ApiError(BAD_REQUEST, "已是最新版本");
            if (!Json.bool(d, "online")) throw new ApiError(BAD_REQUEST, "设备离线，无法升级");
            d.addProperty("version", Json.str(fw, "version"));
            return true;
        });
        // help pages the device search opens (SearchDevicesActivity: 帮助, 添加设备向导 with "?token=")
        s.route("help/notDevice", r -> BackendServer.page("找不到设备", List.of(
                "请确认设备已接通电源，并处于配网状态。",
                "手机需连接 2.4GHz 的 Wi-Fi，设备不支持 5GHz 网络。",
                "请让手机和设备靠近路由器，并打开手机的 Wi-Fi 和定位。",
                "仍找不到时，请重置设备后重新搜索。"), ""));
        s.route("help/indexDevice", r -> BackendServer.page("添加设备向导", List.of(
                "1. 接通设备电源，使设备进入配网状态。",
                "2. 打开手机的 Wi-Fi 和定位，在添加设备页搜索附近的设备。",
                "3. 点击搜索到的设备，选择家里的 2.4GHz Wi-Fi 并输入密码。",
                "4. 等待设备联网并绑定，完成后设备出现在设备列表中。"), ""));
        s.route("log-service/api/phone/networking/log/addLog", r -> {
            JsonObject log = r.params.deepCopy();
            log.addProperty("kind", "networking");
            log.addProperty("userId", r.userId());
            log.addProperty("time", Store.now());
            r.store.logs.add(log);
            return true;
        });
    }

    /** Binds the device (deviceNo, or its mac as deviceNo, and model) to the user; a device bound to someone else is refused. */
    private static Object bind(Req r) {
        int uid = Json.num(r.requireUser(), "id", 0);
        String deviceNo = r.require("deviceNo"), model = r.require("model");
        JsonObject product = r.store.product(model);
        if (product == null) throw new ApiError(BAD_REQUEST, "不支持的设备型号: " + model);
        JsonObject d = Store.find(r.store.devices, "deviceNo", deviceNo);
        for (JsonObject x : r.store.devices) if (d == null && deviceNo.equalsIgnoreCase(Json.str(x, "mac"))) d = x;
        if (d != null && Json.num(d, "ownerId", 0) != uid) throw new ApiError(FORBIDDEN, "设备已被其他用户绑定");
        if (d == null) {
            d = Json.obj("deviceNo", deviceNo, "model", model, "ownerId", uid, "nickname", product.get("proName"), "online", true,
                    "version", r.str("version", "1.0.0"), "mac", r.str("mac"), "createTime", Store.now());
            r.store.devices.add(d);
        } else {
            d.addProperty("online", true);
            if (r.str("version") != null) d.addProperty("version", r.str("version"));
        }
        return wanDevice(r.store, d, true);
    }

    private static JsonObject device(Req r) {
        JsonObject d = Store.find(r.store.devices, "deviceNo", r.require("deviceNo"));
        if (d == null) throw new ApiError(NOT_FOUND, "设备不存在");
        return d;
    }

    /** A device of the signed-in user (owner only). */
    private static JsonObject owned(Req r) {
        JsonObject d = device(r);
        if (Json.num(d, "ownerId", 0) != Json.num(r.requireUser(), "id", 0)) throw new ApiError(FORBIDDEN, "只有设备主人可以操作");
        return d;
    }

    /** A device the signed-in user owns or has accepted a share of. */
    private static JsonObject usable(Req r) {
        JsonObject d = device(r);
        int uid = Json.num(r.requireUser(), "id", 0);
        if (Json.num(d, "ownerId", 0) != uid && share(r.store, d, uid, ACCEPTED) == null) throw new ApiError(FORBIDDEN, "你没有这台设备");
        return d;
    }

    private static JsonObject share(Store s, JsonObject d, int toUser, String flag) {
        for (JsonObject sh : s.shares) {
            if (Json.str(sh, "deviceNo", "").equals(Json.str(d, "deviceNo")) && Json.num(sh, "toUserId", 0) == toUser && flag.equals(Json.str(sh, "flag"))) return sh;
        }
        return null;
    }

    /** Current properties: the product's defaults overlaid with what the device was set to. */
    private static JsonObject props(Store s, JsonObject d) {
        JsonObject p = s.product(Json.str(d, "model")).getAsJsonObject("props").deepCopy();
        if (d.has("props")) for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("props").entrySet()) p.add(e.getKey(), e.getValue());
        return p;
    }

    /**
     * Command "cmd" with args {method, params}: get_prop answers the named properties' values,
     * set_prop takes name,value pairs, set_NAME sets NAME, and any other method is kept as the
     * device's last command. The answer is the JSON text {"result":"v1,v2,..."}.
     */
    private static Object invoke(Req r) {
        JsonObject d = usable(r);
        if (!Json.bool(d, "online")) throw new ApiError(BAD_REQUEST, "设备离线");
        JsonObject args = r.params.has("args") && r.params.get("args").isJsonObject() ? r.params.getAsJsonObject("args") : new JsonObject();
        String method = Json.str(args, "method", "");
        String[] params = Json.str(args, "params", "").isEmpty() ? new String[0] : Json.str(args, "params").split(",", -1);
        JsonObject props = props(r.store, d);
        JsonObject set = d.has("props") ? d.getAsJsonObject("props") : new JsonObject();
        String result;
        if ("get_prop".equals(method)) {
            List<String> values = new ArrayList<>();
            for (String name : params) values.add(props.has(name) ? props.get(name).getAsString() : "");
            result = String.join(",", values);
        } else if ("set_prop".equals(method)) {
            if (params.length % 2 != 0) throw new ApiError(BAD_REQUEST, "参数应为名称和值成对出现");
            for (int i = 0; i < params.length; i += 2) set.addProperty(params[i], params[i + 1]);
            result = "ok";
        } else if (method.startsWith("set_") && method.length() > 4) {
            set.addProperty(method.substring(4), String.join(",", params));
            result = "ok";
        } else if (!method.isEmpty()) {
            set.addProperty("last_cmd", method + (params.length > 0 ? ":" + String.join(",", params) : ""));
            result = "ok";
        } else {
            throw new ApiError(BAD_REQUEST, "缺少命令");
        }
        d.add("props", set);
        return Json.obj("result", result).toString();
    }

    /** evnevia.iot.common.people.User */
    private static JsonObject person(Store s, JsonObject u) {
        int id = Json.num(u, "id", 0);
        return Json.obj("userId", id, "nickName", u.get("nickName"), "mobile", u.get("mobile"), "iconUrl", Json.str(u, "headPic", s.seedPicture("user-" + id)));
    }

    /** ShareMessage / ShareUser: the device and the other person of the share. */
    private static JsonObject shareMessage(Store s, JsonObject sh, int otherUser) {
        JsonObject d = Store.find(s.devices, "deviceNo", Json.str(sh, "deviceNo"));
        JsonObject u = s.user(otherUser);
        JsonObject product = d == null ? null : s.product(Json.str(d, "model"));
        return Json.obj("invId", Json.str(sh, "invId"), "deviceNo", sh.get("deviceNo"), "iotId", sh.get("deviceNo"), "flag", Json.str(sh, "flag", PENDING),
                "model", d == null ? null : d.get("model"), "nickname", d == null ? null : d.get("nickname"),
                "productIcon", product == null ? null : s.seedPicture("product-" + Json.str(product, "id")),
                "user", u == null ? Json.obj("userId", otherUser, "nickName", "已注销用户") : person(s, u));
    }

    /** WanDevice of the device list. */
    private static JsonObject wanDevice(Store s, JsonObject d, boolean owner) {
        JsonObject product = s.product(Json.str(d, "model"));
        return Json.obj("deviceNo", d.get("deviceNo"), "model", d.get("model"), "nickname", d.get("nickname"), "userId", d.get("ownerId"),
                "isOwner", owner, "status", Json.bool(d, "online") ? "ONLINE" : "OFFLINE", "mac", d.get("mac"), "version", d.get("version"),
                "productIcon", product == null ? null : s.seedPicture("product-" + Json.str(product, "id")),
                "productName", product == null ? null : product.get("proName"));
    }
}
