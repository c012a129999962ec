// Replacement of the vendor's backend for local runs: accounts (register, SMS, login, third-party
// bindings, logout, cancellation), profile, messages, FAQ, feedback, settings, points, pop-ups,
// open-ad and app/uni-app versions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.BAD_REQUEST;
import static stubs.server.BackendServer.BAD_SMS;
import static stubs.server.BackendServer.FORBIDDEN;
import static stubs.server.BackendServer.NOT_FOUND;
import static stubs.server.BackendServer.NO_PASSWORD;
import static stubs.server.BackendServer.THIRD_NOT_BOUND;
import static stubs.server.BackendServer.THIRD_PARTY_TAKEN;
import static stubs.server.BackendServer.USER_UNKNOWN;
import static stubs.server.BackendServer.WRONG_PASSWORD;

final class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Third-party type of a Xiaomi account (ThirdUsers.type "3" holds the Xiaomi user id). */
    private static final String XIAOMI = "3";

    private UserApi() {
    }

    static void register(BackendServer s) {
        // Retrofit (/zwz-user) and the older OkGo user-service flow (TokitAccount) share the rules
        for (String base : new String[]{"zwz-user/api/", "user-service/api/"}) {
            s.route(base + "user/check/{mobile}", r -> r.store.userByMobile(r.str("mobile")) != null);
            s.route(base + "sms/send/{mobile}", UserApi::sendSms);
            s.route(base + "user/register", UserApi::register);
            s.route(base + "user/login", UserApi::login);
            s.route(base + "user/thirdlogin", UserApi::thirdLogin);
            s.route(base + "user/logout", UserApi::logout);
            s.route(base + "user/forgetpass", UserApi::forgetPassword);
            // signed out (no token): no user, and no error (the Mine tab then shows its sign-in row)
            s.route(base + "user/info", r -> r.token == null || r.token.isEmpty() ? null : userInfo(r.store, r.requireUser(), r.token));
            s.route(base + "user/profile/update", UserApi::updateProfile);
            s.route(base + "user/bindThirdUser", UserApi::bindThirdUser);
            s.route(base + "user/unbindThirdUser", UserApi::unbindThirdUser);
        }
        s.route("zwz-user/api/sms/checkCode", r -> {
            checkSms(r.store, r.require("mobile"), r.str("smsCode"));
            return true;
        });
        s.route("zwz-user/api/user/checkThirdBindRegister", UserApi::checkThirdBindRegister);
        s.route("user-service/api/user/checkThirdBindRegister", r -> {
            // older flow: is this mobile registered (the third-party sign-in then binds it)
            JsonObject u = r.store.userByMobile(r.str("mobile"));
            return u != null;
        });
        s.route("user-service/api/user/bindMobileByThird", UserApi::bindMobileByThird);
        s.route("zwz-user/api/user/setPassword", UserApi::setPassword);
        s.route("zwz-user/api/user/oneClickLogin", UserApi::oneClickLogin);
        s.route("zwz-user/api/user/logOff", UserApi::logOff);
        s.route("zwz-user/api/user/scanLogin", r -> {
            // the cooker showing this QR code (uuId) signs in as the user
            r.require("uuId");
            return userInfo(r.store, r.requireUser(), r.token);
        });
        s.route("zwz-user/api/user/mi/silentRefresh", UserApi::silentRefresh);
        s.route("user-service/api/user/relevance/getUserPrivacy", r -> {
            JsonObject u = r.requireUser();
            return Json.obj("userId", u.get("id"), "allowViewAdmire", !u.has("allowViewAdmire") || Json.bool(u, "allowViewAdmire"),
                    "allowViewFocusFans", !u.has("allowViewFocusFans") || Json.bool(u, "allowViewFocusFans"));
        });
        s.route("zwz-user/api/user/saveOrUpdateUserPrivacy", r -> {
            JsonObject u = r.requireUser();
            for (String k : new String[]{"allowViewAdmire", "allowViewFocusFans"}) {
                if (r.params.has(k)) u.addProperty(k, r.bool(k));
            }
            return userInfo(r.store, u, r.token);
        });

        // messages, FAQ, feedback, push switches
        s.route("zwz-system/api/sysMsg/listByUserId", UserApi::systemMessages);
        s.route("zwz-system/api/sysMsg/sysMsgRead/add", r -> {
            JsonObject u = r.requireUser();
            int id = r.num("sysMsgId", 0);
            if (Store.find(r.store.sysMsgs, "id", id) == null) throw new ApiError(NOT_FOUND, "消息不存在");
            return r.store.readMsgs.set(Json.num(u, "id", 0), id, true);
        });
        s.route("zwz-system/api/message/center/count", r -> {
            if (r.token == null || r.token.isEmpty()) return null; // signed out: no messages, no error
            int uid = Json.num(r.requireUser(), "id", 0);
            int unread = 0;
            for (JsonObject m : visibleMessages(r.store, uid)) if (!r.store.readMsgs.has(uid, Json.num(m, "id", 0))) unread++;
            return Json.obj("messageCount", Json.obj("userId", uid, "systemMessage", unread, "commentAndReply", 0, "admireAndCollect", 0,
                    "newFocus", 0, "deviceMessage", 0, "pushMessage", 0, "addValue", 0), "readFlag", unread == 0);
        });
        // H5 pages: the messages (read or not) and the purchasing list of the user the query's token names
        s.route("message/center", r -> {
            int uid = Json.num(r.pageUser(), "id", 0);
            List<String> rows = new ArrayList<>();
            for (JsonObject m : visibleMessages(r.store, uid)) {
                rows.add((r.store.readMsgs.has(uid, Json.num(m, "id", 0)) ? "[已读] " : "[未读] ") + Json.str(m, "title") + "：" + Json.str(m, "content")
                        + " " + Json.str(m, "createTime", ""));
            }
            return BackendServer.page("消息中心", rows, "暂无消息");
        });
        s.route("purchasing/list", r -> {
            int uid = Json.num(r.pageUser(), "id", 0);
            List<String> rows = new ArrayList<>();
            for (JsonObject p : r.store.purchasing) if (Json.num(p, "userId", 0) == uid) rows.add(Json.str(p, "name") + " " + Json.str(p, "amount", ""));
            return BackendServer.page("采购清单", rows, "采购清单是空的");
        });
        s.route("zwz-system/api/faq/list", r -> r.store.faq);
        s.route("zwz-system/api/suggestion/add", r -> {
            JsonObject u = r.user();
            if (r.str("content", "").trim().isEmpty()) throw new ApiError(BAD_REQUEST, "请填写反馈内容");
            JsonObject sug = r.params.deepCopy();
            sug.addProperty("id", Store.nextId(r.store.suggestions, "id"));
            sug.addProperty("userId", u == null ? 0 : Json.num(u, "id", 0));
            sug.addProperty("createTime", Store.now());
            r.store.suggestions.add(sug);
            return true;
        });
        s.route("zwz-system/api/userMsgPushSetting/detail", r -> notifyState(r.requireUser()));
        s.route("zwz-system/api/userMsgPushSetting/update", r -> {
            JsonObject u = r.requireUser();
            JsonObject state = notifyState(u);
            for (String k : new String[]{"activityMsg", "choiceMsg", "cookFinishMsg"}) {
                if (r.params.has(k)) state.addProperty(k, r.bool(k));
            }
            u.add("notify", state);
            return state;
        });
        s.route("zwz-msgpush/api/msgPush/addShareDeviceMsgPush", r -> {
            // the owner tells the person they shared a device with: a system message for that person
            JsonObject from = r.requireUser();
            JsonObject to = r.store.userByMobile(r.require("mobile"));
            if (to == null) throw new ApiError(USER_UNKNOWN, "该手机号未注册");
            JsonObject product = r.store.product(r.str("model"));
            addMessage(r.store, Json.num(to, "id", 0), "设备分享",
                    Json.str(from, "nickName") + " 向你分享了设备 " + (product == null ? r.str("deviceNo") : Json.str(product, "proName")), "2");
            return true;
        });

        // points, pop-ups, open-ad, versions
        s.route("zwz-integral/api/integral/getIntegralByTask", UserApi::commitIntegral);
        s.route("zwz-system/api/popWindow/information", UserApi::popWindow);
        s.route("zwz-system/api/popWindow/manage/newerActivity", r -> {
            JsonObject newer = r.store.popWindows.getAsJsonObject("newer");
            if (!r.require("popWindowId").equals(Json.str(newer, "popWindowId"))) throw new ApiError(NOT_FOUND, "活动不存在");
            int uid = r.userId();
            if (uid != 0) r.store.seenPopups.set(uid, Json.num(newer, "id", 0), true);
            return Json.obj("id", newer.get("id"), "type", "3", "newerActivityPopWindow", newer);
        });
        s.route("zwz-app/api/openAd", r -> {
            if (r.store.openAds.isEmpty()) return null;
            // the ads take turns, one per start of the app
            JsonObject ad = r.store.openAds.get(r.store.openAdTurn++ % r.store.openAds.size());
            return Json.obj("id", ad.get("id"), "type", ad.get("type"), "businessId", ad.get("businessId"),
                    "picUrl", r.store.seedPicture("open-ad-" + Json.str(ad, "id")), "targetUrl", Json.str(ad, "targetUrl", null));
        });
        s.route("zwz-system1/api/version/software", r -> {
            int type = r.num("type", 14);
            JsonObject latest = null;
            for (JsonObject sw : r.store.software) {
                if (Json.num(sw, "type", 0) == type && (latest == null || Json.num(sw, "versionCode", 0) > Json.num(latest, "versionCode", 0))) latest = sw;
            }
            if (latest == null) throw new ApiError(NOT_FOUND, "没有该类型的软件");
            return Json.obj("versionCode", latest.get("versionCode"), "version", latest.get("version"), "releaseNotes", latest.get("releaseNotes"),
                    "downloadUrl", latest.get("downloadUrl"), "packageMd5", latest.get("packageMd5"));
        });
    }

    // ---- accounts ------------------------------------------------------------------------

    private static Object sendSms(Req r) {
        String mobile = r.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(BAD_REQUEST, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.smsCodes.put(mobile, code);
        // Nothing is actually texted here. The code is only printed to standard output, unlike a
        // real SMS service, which delivers it to the phone, so a local run reads the code from the
        // console.
        System.out.println("[backend replacement] SMS to " + mobile + ": " + code);
        return "验证码已发送";
    }

    /** The code must be the last one "sent" to this number. */
    static void checkSms(Store store, String mobile, String code) {
        String sent = store.smsCodes.get(mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) throw new ApiError(BAD_SMS, "验证码错误");
    }

    private static boolean passwordMatches(JsonObject u, String password) {
        String stored = Json.str(u, "password");
        // the app sends an MD5 hex digest; its letter case is not part of the password
        return stored != null && password != null && stored.equalsIgnoreCase(password);
    }

    private static JsonObject newUser(Store store, String mobile) {
        int id = Store.nextId(store.users, "id");
        JsonObject u = Json.obj("id", id, "mobile", mobile, "nickName", "用户" + mobile.substring(mobile.length() - 4),
                "userType", "0", "integral", 0, "createTime", Store.now());
        u.add("thirdUsers", new JsonArray());
        store.users.add(u);
        addMessage(store, id, "欢迎使用", "注册成功，开始你的美食之旅吧", "0");
        return u;
    }

    private static Object register(Req r) {
        String mobile = r.require("mobile");
        checkSms(r.store, mobile, r.str("smsCode"));
        if (r.store.userByMobile(mobile) != null) throw new ApiError(BAD_REQUEST, "该手机号已注册");
        JsonObject u = newUser(r.store, mobile);
        String password = r.str("password");
        if (password != null && !password.isEmpty()) u.addProperty("password", password);
        if (r.str("channel") != null) u.addProperty("channel", r.str("channel"));
        if (r.str("nickName") != null) u.addProperty("nickName", r.str("nickName"));
        return userInfo(r.store, u, r.store.login(u));
    }

    /**
     * Password or SMS sign-in (loginType "1"). An SMS sign-in of an unknown number creates the
     * account; an account without a password answers 30000 so the app asks for one (setPassword).
     */
    private static Object login(Req r) {
        String mobile = r.require("mobile");
        JsonObject u = r.store.userByMobile(mobile);
        if ("1".equals(r.str("loginType")) || (r.str("password", "").isEmpty() && r.str("smsCode") != null)) {
            checkSms(r.store, mobile, r.str("smsCode"));
            if (u == null) u = newUser(r.store, mobile);
            if (Json.str(u, "password") == null) {
                r.store.pendingPassword.add(mobile);
                throw new ApiError(NO_PASSWORD, "请设置密码", Json.obj("mobile", mobile));
            }
            return userInfo(r.store, u, r.store.login(u));
        }
        if (u == null) throw new ApiError(USER_UNKNOWN, "该手机号未注册");
        if (Json.str(u, "password") == null) throw new ApiError(BAD_REQUEST, "该账号未设置密码，请使用验证码登录");
        if (!passwordMatches(u, r.str("password"))) throw new ApiError(WRONG_PASSWORD, "输入的密码不正确");
        return userInfo(r.store, u, r.store.login(u));
    }

    /** Sets the password of an account that has just passed an SMS check (or of the signed-in user). */
    private static Object setPassword(Req r) {
        String mobile = r.require("mobile");
        JsonObject u = r.store.userByMobile(mobile);
        JsonObject me = r.user();
        boolean allowed = u != null && (r.store.pendingPassword.contains(mobile) || (me != null && me == u));
        if (!allowed) throw new ApiError(FORBIDDEN, "请先验证手机号");
        u.addProperty("password", r.require("password"));
        r.store.pendingPassword.remove(mobile);
        if (r.str("thirdType") != null && !r.str("thirdAccount", "").isEmpty()) bindThird(r.store, u, r.params);
        return userInfo(r.store, u, r.store.login(u));
    }

    private static Object forgetPassword(Req r) {
        String mobile = r.require("mobile");
        checkSms(r.store, mobile, r.str("smsCode"));
        JsonObject u = r.store.userByMobile(mobile);
        if (u == null) throw new ApiError(USER_UNKNOWN, "该手机号未注册");
        u.addProperty("password", r.require("password"));
        r.store.pendingPassword.remove(mobile);
        return userInfo(r.store, u, r.store.login(u));
    }

    /** One-key sign-in: the carrier token names the SIM's number (the first 11-digit mobile in it). */
    private static Object oneClickLogin(Req r) {
        Matcher m = Pattern.compile("1\\d{10}").matcher(r.str("mobileToken", ""));
        if (!m.find()) throw new ApiError(BAD_REQUEST, "一键登录失败，请使用其他方式登录");
        String mobile = m.group();
        JsonObject u = r.store.userByMobile(mobile);
        if (u == null) u = newUser(r.store, mobile);
        if (Json.str(u, "password") == null) {
            // no id and no token: the app goes on to set a password for this number
            r.store.pendingPassword.add(mobile);
            return Json.obj("id", 0, "mobile", mobile);
        }
        return userInfo(r.store, u, r.store.login(u));
    }

    private static Object logout(Req r) {
        if (r.token != null) r.store.sessions.remove(r.token);
        return true;
    }

    /** Account cancellation: the signed-in user's own mobile; the account and its sessions go. */
    private static Object logOff(Req r) {
        JsonObject u = r.requireUser();
        if (!Json.str(u, "mobile", "").equals(r.str("mobile"))) throw new ApiError(FORBIDDEN, "只能注销当前登录的账号");
        int id = Json.num(u, "id", 0);
        r.store.users.remove(u);
        r.store.sessions.values().removeIf(v -> v == id);
        for (Store.Rel rel : new Store.Rel[]{r.store.favourites, r.store.likedOpus, r.store.collectedOpus,
                r.store.readMsgs, r.store.likedDiscussions, r.store.seenPopups}) rel.removeUser(id);
        r.store.devices.removeIf(d -> Json.num(d, "ownerId", 0) == id);
        r.store.shares.removeIf(sh -> Json.num(sh, "fromUserId", 0) == id || Json.num(sh, "toUserId", 0) == id);
        r.store.logs.add(Json.obj("kind", "logOff", "userId", id, "type", r.str("type"), "reason", r.str("reason"), "time", Store.now()));
        return Json.obj("id", id, "mobile", u.get("mobile"));
    }

    private static Object updateProfile(Req r) {
        JsonObject u = r.requireUser();
        for (String k : new String[]{"nickName", "headPic", "birthday", "gender", "intro", "email", "activityRemind", "cookRemind", "selectedRecipe"}) {
            String v = r.str(k);
            if (v != null) u.addProperty(k, v);
        }
        // names of the older user-service flow (TokitUserManager)
        if (r.str("iconUrl") != null) u.addProperty("headPic", r.str("iconUrl"));
        if (r.str("sex") != null) u.addProperty("gender", r.str("sex"));
        if (r.str("password") != null && !r.str("password").isEmpty()) u.addProperty("password", r.str("password"));
        if (Json.str(u, "nickName", "").trim().isEmpty()) throw new ApiError(BAD_REQUEST, "昵称不能为空");
        return userInfo(r.store, u, r.token);
    }

    // ---- third-party accounts ------------------------------------------------------------

    private static JsonObject userByThird(Store store, String type, String account) {
        for (JsonObject u : store.users) {
            for (JsonElement e : Json.array(u, "thirdUsers")) {
                JsonObject t = e.getAsJsonObject();
                if (type.equals(Json.str(t, "type")) && account.equals(Json.str(t, "thirdAccount"))) return u;
            }
        }
        return null;
    }

    /** Binds (or re-binds) the third-party account in req to u; one account belongs to one user. */
    private static void bindThird(Store store, JsonObject u, JsonObject req) {
        String type = Json.str(req, "thirdType");
        String account = Json.str(req, "thirdAccount");
        if (type == null || account == null || account.isEmpty()) throw new ApiError(BAD_REQUEST, "缺少第三方账号");
        JsonObject owner = userByThird(store, type, account);
        if (owner != null && owner != u) throw new ApiError(THIRD_PARTY_TAKEN, "该账号已绑定其他用户");
        JsonArray list = Json.array(u, "thirdUsers");
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) if (!type.equals(Json.str(e.getAsJsonObject(), "type"))) kept.add(e);
        String accountId = Json.str(req, "thirdAccountId", account);
        kept.add(Json.obj("type", type, "thirdAccount", account, "thirdAccountId", accountId,
                "thirdNickName", Json.str(req, "thirdNickName", ""), "userId", accountId));
        u.add("thirdUsers", kept);
    }

    /** Third-party sign-in: bound account signs in; unknown one answers 30001 (the app asks for a mobile). */
    private static Object checkThirdBindRegister(Req r) {
        JsonObject u = userByThird(r.store, r.require("thirdType"), r.require("thirdAccount"));
        if (u == null) throw new ApiError(THIRD_NOT_BOUND, "请绑定手机号");
        if (Json.str(u, "password") == null) {
            r.store.pendingPassword.add(Json.str(u, "mobile"));
            throw new ApiError(NO_PASSWORD, "请设置密码", Json.obj("mobile", u.get("mobile")));
        }
        return userInfo(r.store, u, r.store.login(u));
    }

    /** Third-party sign-in with mobile + SMS code: binds the account to that mobile's user (created if new). */
    private static Object thirdLogin(Req r) {
        String mobile = r.require("mobile");
        checkSms(r.store, mobile, r.str("smsCode"));
        JsonObject u = r.store.userByMobile(mobile);
        if (u == null) u = newUser(r.store, mobile);
        bindThird(r.store, u, r.params);
        if (Json.str(u, "password") == null) {
            r.store.pendingPassword.add(mobile);
            throw new ApiError(NO_PASSWORD, "请设置密码", Json.obj("mobile", mobile));
        }
        return userInfo(r.store, u, r.store.login(u));
    }

    /** Older flow: mobile + SMS code sign the user in (created if new). */
    private static Object bindMobileByThird(Req r) {
        String mobile = r.require("mobile");
        checkSms(r.store, mobile, r.str("smsCode"));
        JsonObject u = r.store.userByMobile(mobile);
        if (u == null) u = newUser(r.store, mobile);
        return userInfo(r.store, u, r.store.login(u));
    }

    private static Object bindThirdUser(Req r) {
        JsonObject u = r.requireUser();
        bindThird(r.store, u, r.params);
        return userInfo(r.store, u, r.token);
    }

    private static Object unbindThirdUser(Req r) {
        JsonObject u = r.requireUser();
        String type = r.require("thirdType");
        JsonArray kept = new JsonArray();
        boolean found = false;
        for (JsonElement e : Json.array(u, "thirdUsers")) {
            if (type.equals(Json.str(e.getAsJsonObject(), "type"))) found = true;
            else kept.add(e);
        }
        if (!found) throw new ApiError(NOT_FOUND, "未绑定该账号");
        u.add("thirdUsers", kept);
        return userInfo(r.store, u, r.token);
    }

    private static JsonObject xiaomi(JsonObject u) {
        for (JsonElement e : Json.array(u, "thirdUsers")) if (XIAOMI.equals(Json.str(e.getAsJsonObject(), "type"))) return e.getAsJsonObject();
        return null;
    }

    /** Xiaomi OAuth token of a bound Xiaomi account, derived from the binding. */
    private static JsonObject miToken(JsonObject xiaomi) {
        String id = Json.str(xiaomi, "thirdAccountId");
        long end = System.currentTimeMillis() + 90L * 24 * 3600 * 1000;
        // These tokens are not issued by an OAuth server. They are MD5 digests of fixed prefixes
        // joined to the account id, so the same binding always yields the same access token,
        // refresh token and mac key. Only the end time moves, 90 days past each call.
        return Json.obj("openId", id, "access_token", "V3_" + Store.md5(("access" + id).getBytes()), "refresh_token", "R3_" + Store.md5(("refresh" + id).getBytes()),
                "mac_key", Store.md5(("mac" + id).getBytes()).substring(0, 16), "mac_algorithm", "HmacSha1", "expires_in", 7776000,
                "accessTokenEndTime", String.valueOf(end), "scope", "1 3 6000");
    }

    private static Object silentRefresh(Req r) {
        JsonObject mi = xiaomi(r.requireUser());
        if (mi == null) throw new ApiError(THIRD_NOT_BOUND, "未绑定小米账号");
        return miToken(mi);
    }

    /** UserInfo as the app reads it (no password). */
    static JsonObject userInfo(Store store, JsonObject u, String token) {
        int id = Json.num(u, "id", 0);
        int admired = 0;
        for (JsonObject o : store.opus) if (Json.num(o, "ownerId", 0) == id) admired += store.likedOpus.count(Json.num(o, "id", 0));
        JsonObject info = Json.obj("id", id, "nickName", u.get("nickName"), "mobile", u.get("mobile"), "token", token,
                "headPic", Json.str(u, "headPic", store.seedPicture("user-" + id)), "birthday", u.get("birthday"), "gender", u.get("gender"),
                "intro", u.get("intro"), "userType", u.get("userType"), "email", u.get("email"), "channel", u.get("channel"),
                "integral", Json.num(u, "integral", 0), "collectCount", store.favourites.of(id).size() + store.collectedOpus.of(id).size(),
                "admireCount", admired, "allowViewAdmire", !u.has("allowViewAdmire") || Json.bool(u, "allowViewAdmire"),
                "activityRemind", u.get("activityRemind"), "cookRemind", u.get("cookRemind"), "selectedRecipe", u.get("selectedRecipe"));
        info.add("thirdUsers", Json.array(u, "thirdUsers"));
        JsonObject mi = xiaomi(u);
        if (mi != null) {
            info.addProperty("xiaomiAccount", Json.str(mi, "thirdAccountId"));
            info.add("miTokenInfo", miToken(mi));
        }
        return info;
    }

    // ---- messages and settings ------------------------------------------------------------

    static void addMessage(Store store, int userId, String title, String content, String type) {
        store.sysMsgs.add(Json.obj("id", Store.nextId(store.sysMsgs, "id"), "userId", userId, "title", title, "content", content,
                "type", type, "createTime", Store.now()));
    }

    /** Messages for everyone (no userId) and the user's own, newest first. */
    private static List<JsonObject> visibleMessages(Store store, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.sysMsgs) if (Json.num(m, "userId", 0) == 0 || Json.num(m, "userId", 0) == uid) out.add(m);
        out.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return out;
    }

    /** Paged by limit (page number) and offset (page size), as the app sends them. */
    private static Object systemMessages(Req r) {
        int uid = Json.num(r.requireUser(), "id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Store.page(visibleMessages(r.store, uid), r.num("limit", 1), r.num("offset", 20))) {
            JsonObject o = m.deepCopy();
            o.remove("userId");
            o.addProperty("read", r.store.readMsgs.has(uid, Json.num(m, "id", 0)) ? "1" : "0");
            o.addProperty("iconUrl", r.store.seedPicture("message-" + Json.str(m, "type")));
            o.addProperty("convertTime", Json.str(m, "createTime", "").length() >= 16 ? Json.str(m, "createTime").substring(5, 16) : "");
            out.add(o);
        }
        return out;
    }

    private static JsonObject notifyState(JsonObject u) {
        JsonObject n = u.has("notify") ? u.getAsJsonObject("notify") : Json.obj("activityMsg", true, "choiceMsg", true, "cookFinishMsg", true);
        n.addProperty("userId", Json.str(u, "id"));
        return n;
    }

    // ---- points and pop-ups -----------------------------------------------------------------

    /**
     * A task earns its points while the user has done it fewer than rewordCount times today (once
     * ever for "once" tasks); otherwise the answer has id 0 and no points (the app shows no toast).
     */
    private static Object commitIntegral(Req r) {
        JsonObject u = r.requireUser();
        int uid = Json.num(u, "id", 0);
        String type = r.require("taskType");
        JsonObject task = Store.find(r.store.tasks, "taskType", type);
        if (task == null) throw new ApiError(NOT_FOUND, "任务不存在");
        int done = 0;
        for (JsonObject e : r.store.integralLog) {
            if (Json.num(e, "userId", 0) == uid && type.equals(Json.str(e, "taskType"))
                    && (Json.bool(task, "once") || Json.str(e, "time", "").startsWith(Store.today()))) done++;
        }
        JsonObject info = Json.obj("taskName", task.get("taskName"), "taskExplain", task.get("taskExplain"), "taskType", type,
                "rewordCount", task.get("rewordCount"), "state", "0", "delFlag", "0", "subIntegralValue", 0);
        if (done >= Json.num(task, "rewordCount", 1)) {
            info.addProperty("id", 0);
            info.addProperty("addIntegralValue", 0);
            return info;
        }
        int add = Json.num(task, "addIntegralValue", 0);
        u.addProperty("integral", Json.num(u, "integral", 0) + add);
        int id = r.store.integralLog.size() + 1;
        r.store.integralLog.add(Json.obj("id", id, "userId", uid, "taskType", type, "businessId", r.str("businessId"), "value", add, "time", Store.now()));
        info.addProperty("id", id);
        info.addProperty("addIntegralValue", add);
        info.addProperty("state", "1");
        return info;
    }

    /** Days in a row, up to today, on which the user earned points. */
    private static int serialDays(Store store, int uid) {
        List<String> days = new ArrayList<>();
        for (JsonObject e : store.integralLog) if (Json.num(e, "userId", 0) == uid) days.add(Json.str(e, "time").substring(0, 10));
        Collections.sort(days);
        int n = 0;
        java.time.LocalDate d = java.time.LocalDate.now();
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /**
     * The app's pop-up for this version and user, typed as VersionAd names them: "0" an update (the
     * app version is newer than the one asked about; the ad comes with it), else "3" the newcomer
     * activity (until the user took part in it; always when signed out), else for a signed-in user
     * "2" the ad (once), then "4" the sign-in points. Sign-in point figures come with each answer.
     */
    private static Object popWindow(Req r) {
        JsonObject app = r.store.app;
        JsonObject pw = r.store.popWindows;
        int uid = r.userId();
        JsonObject ad = pw.getAsJsonObject("ad").deepCopy();
        ad.addProperty("imgUrl", r.store.seedPicture("popup-ad"));
        JsonObject newer = pw.getAsJsonObject("newer").deepCopy();
        newer.addProperty("imgUrl", r.store.seedPicture("popup-newer"));
        JsonObject v = Json.obj("dailySignIntegral", pw.get("dailySignIntegral"), "serialSignInSevenDaysIntegral", pw.get("serialSignInSevenDaysIntegral"),
                "currentSerialSignInCount", uid == 0 ? 0 : serialDays(r.store, uid), "delFlag", "0", "updateTime", Store.now());
        boolean adSeen = uid != 0 && r.store.seenPopups.has(uid, Json.num(ad, "id", 0));
        boolean newerSeen = uid != 0 && r.store.seenPopups.has(uid, Json.num(newer, "id", 0));
        if (!adSeen) v.add("adPopWindow", ad);
        if (!newerSeen) v.add("newerActivityPopWindow", newer);
        if (newerVersion(Json.str(app, "version"), r.str("version", "0"))) {
            v.addProperty("id", 1);
            v.addProperty("type", "0");
            v.addProperty("version", Json.str(app, "version"));
            v.addProperty("title", Json.str(app, "title"));
            v.addProperty("subTitle", Json.str(app, "subTitle"));
            v.addProperty("content", Json.str(app, "content"));
            v.add("upgradePopWindow", Json.obj("id", 1, "type", 0, "version", app.get("version"), "downloadUrl", app.get("downloadUrl"),
                    "isCompel", Json.bool(app, "isCompel")));
            return v;
        }
        if (!newerSeen) {
            v.add("id", newer.get("id"));
            v.addProperty("type", "3");
            return v;
        }
        if (!adSeen) {
            r.store.seenPopups.set(uid, Json.num(ad, "id", 0), true);
            v.add("id", ad.get("id"));
            v.addProperty("type", "2");
            return v;
        }
        v.addProperty("type", "4");
        return v;
    }

    /** "5.8.0" is newer than "5.7.6"; any non-number part counts as 0. */
    static boolean newerVersion(String latest, String asked) {
        String[] a = latest.split("\\."), b = asked.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
