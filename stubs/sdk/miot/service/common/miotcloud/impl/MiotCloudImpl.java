// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
// Answers from the in-memory cloud standin.MiCloud instead of the Xiaomi hosts.
package miot.service.common.miotcloud.impl;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.MiotCloud;
import miot.typedef.people.People;
import standin.MiCloud;

/** The cloud of plain Xiaomi accounts. */
public class MiotCloudImpl implements MiotCloud {
    /**
     * Serves cloud paths from the in-memory MiCloud instead of Xiaomi's hosts, for the account
     * given to setAccount; requestAsync answers on the caller's thread before returning.
     */
    private static final MiotCloudImpl INSTANCE = new MiotCloudImpl();

    protected People account;

    public static MiotCloudImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void setAccount(People account) {
        this.account = account;
    }

    @Override
    public HttpResponse request(String path, List<NameValuePair> params) {
        JSONObject data = new JSONObject();
        for (NameValuePair p : params) {
            if ("data".equals(p.getName())) {
                try {
                    data = new JSONObject(p.getValue());
                } catch (JSONException e) {
                    return new HttpResponse(400, null);
                }
            }
        }
        // The status follows the outcome: 400 for a data parameter that is not JSON, 404 for an
        // unserved path, 500 on a JSON error, and 200 otherwise, even when the body carries
        // E_NOT_LOGIN.
        String userId = account == null ? null : account.getUserId();
        try {
            String body = answer(userId, path, data);
            return body == null ? new HttpResponse(404, null) : new HttpResponse(200, body);
        } catch (JSONException e) {
            return new HttpResponse(500, null);
        }
    }

    @Override
    public void requestAsync(String path, List<NameValuePair> params, ResponseHandler handler) {
        HttpResponse response = request(path, params);
        if (handler != null) handler.onResponse(response);
    }

    /** The device paths and share paths; null for a path the cloud does not serve. */
    private static String answer(String userId, String path, JSONObject data) throws JSONException {
        MiCloud cloud = MiCloud.get();
        if (userId == null) return MiCloud.answer(MiCloud.E_NOT_LOGIN, "not login", null);
        // The method name is the last path segment, so /device/rpc/x and /home/rpc/x both call x.
        if (path.startsWith("/device/rpc/") || path.startsWith("/home/rpc/")) {
            return cloud.rpc(userId, path.substring(path.lastIndexOf('/') + 1), data);
        }
        switch (path) {
            case "/user/device_list":
            case "/home/device_list": {
                JSONArray list = new JSONArray();
                for (MiCloud.Cooker c : cloud.devicesOf(userId)) {
                    list.put(new JSONObject().put("did", c.did).put("model", c.model).put("name", c.name)
                            .put("isOnline", c.online).put("uid", c.ownerId));
                }
                return MiCloud.answer(MiCloud.OK, "ok", new JSONObject().put("list", list));
            }
            case "/share/share_request":
                return MiCloud.answer(cloud.share(userId, data.optString("did"), data.optString("userid")) == null
                        ? MiCloud.E_DENIED : MiCloud.OK, "", new JSONObject());
            case "/share/delete_user": {
                JSONArray list = data.optJSONArray("list");
                int code = MiCloud.OK;
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject entry = list.getJSONObject(i);
                    JSONArray users = entry.optJSONArray("userid");
                    for (int j = 0; users != null && j < users.length(); j++) {
                        int c = cloud.cancelShare(userId, entry.optString("did"), users.optString(j));
                        if (c != MiCloud.OK) code = c;
                    }
                }
                return MiCloud.answer(code, "", new JSONObject());
            }
            case "/share/get_share_user": {
                JSONArray list = new JSONArray();
                for (MiCloud.Share s : cloud.sharesOf(userId, data.optString("did"))) {
                    MiCloud.User u = cloud.user(s.userId);
                    list.put(new JSONObject().put("userid", s.userId).put("nickname", u == null ? s.userId : u.nickName)
                            .put("icon", u == null ? "" : u.icon).put("sharetime", s.time).put("status", s.status));
                }
                return MiCloud.answer(MiCloud.OK, "ok", new JSONObject().put("list", list));
            }
            case "/share/receive_share_list": {
                JSONArray list = new JSONArray();
                for (MiCloud.Share s : cloud.requestsFor(userId)) {
                    MiCloud.Cooker c = cloud.cooker(s.did);
                    MiCloud.User sender = cloud.user(s.ownerId);
                    list.put(new JSONObject().put("inv_id", s.invId).put("msg_id", s.msgId).put("sender", s.ownerId)
                            .put("sender_name", sender == null ? s.ownerId : sender.nickName).put("did", s.did)
                            .put("model", c == null ? "" : c.model).put("name", c == null ? "" : c.name).put("status", s.status));
                }
                return MiCloud.answer(MiCloud.OK, "ok", list);
            }
            case "/share/share_response":
                return MiCloud.answer(cloud.reply(userId, data.optInt("inv_id"), "accept".equals(data.optString("value"))),
                        "", new JSONObject());
            default:
                return null;
        }
    }
}
