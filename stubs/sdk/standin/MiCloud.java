// Stand-in for the Xiaomi IoT cloud and its cookers (not reachable here): a plain in-memory store
// behind the Xiaomi IoT SDK stand-ins (com.miot.*, com.mi.iot.*, miot.*). It keeps users, devices
// with properties and RPC methods, owners and shares, and firmware versions.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MiCloud {

    public static final int OK = 0;
    /** The device is unknown, or neither owned by nor shared with the caller. */
    public static final int E_NO_DEVICE = -2;
    /** The device is not online. */
    public static final int E_OFFLINE = -3;
    /** The device has no such method, action or property. */
    public static final int E_NO_METHOD = -4;
    /** The caller is not the owner, or the request does not exist. */
    public static final int E_DENIED = -5;
    /** No account is signed in. */
    public static final int E_NOT_LOGIN = -6;

    private static final MiCloud INSTANCE = new MiCloud();

    public static MiCloud get() {
        return INSTANCE;
    }

    /** A cloud account. */
    public static class User {
        public final String userId;
        public String nickName;
        public String icon = "";
        /** The phone number the account can be found by. */
        public String mobile;

        User(String userId, String nickName) {
            this.userId = userId;
            this.nickName = nickName;
        }
    }

    /** An invitation to use a device: pending until the invitee accepts or rejects it. */
    public static class Share {
        public final int invId;
        public final String msgId;
        public final String did;
        public final String ownerId;
        public final String userId;
        public final long time;
        /** "pending", "accept" or "reject". */
        public String status = "pending";

        Share(int invId, String did, String ownerId, String userId) {
            this.invId = invId;
            this.msgId = "msg" + invId;
            this.did = did;
            this.ownerId = ownerId;
            this.userId = userId;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    /** An RPC method of a cooker: gets the call's params, returns the result (a JSONArray or one value). */
    public interface Method {
        Object call(Cooker cooker, Object params) throws Exception;
    }

    /** A spec action of a cooker: gets the argument values, returns the result values. */
    public interface SpecAction {
        List<Object> call(Cooker cooker, List<Object> arguments);
    }

    /** A cooker as the cloud sees it. */
    public static class Cooker {
        public final String did;
        public String model;
        public String name;
        /** Null while unbound. */
        public String ownerId;
        public boolean online = true;
        /** Set for spec (V2) devices: the spec device id and type. */
        public String specDid;
        public String specType;
        public String firmware = "1.0.0";
        public String latestFirmware = "1.0.0";
        public String firmwareNotes = "";
        public int otaProgress;
        /** "idle", "downloading", "installing" or "failed". */
        public String otaStatus = "idle";
        /** Plain properties by name, read by "get_prop" and written by "set_<name>". */
        public final Map<String, Object> props = new LinkedHashMap<>();
        /** Spec properties by "siid.piid". */
        public final Map<String, Object> specProps = new LinkedHashMap<>();
        public final Map<String, Method> methods = new LinkedHashMap<>();
        /** Spec actions by "siid.aiid". */
        public final Map<String, SpecAction> actions = new LinkedHashMap<>();
        /** Every method and action received, in order, as "name params". */
        public final List<String> calls = new ArrayList<>();

        Cooker(String did, String model, String name) {
            this.did = did;
            this.model = model;
            this.name = name;
        }

        public Cooker prop(String name, Object value) {
            props.put(name, value);
            return this;
        }

        public Cooker specProp(int siid, int piid, Object value) {
            specProps.put(siid + "." + piid, value);
            return this;
        }

        public Cooker method(String name, Method method) {
            methods.put(name, method);
            return this;
        }

        public Cooker action(int siid, int aiid, SpecAction action) {
            actions.put(siid + "." + aiid, action);
            return this;
        }

        public Cooker spec(String specDid, String specType) {
            this.specDid = specDid;
            this.specType = specType;
            return this;
        }

        public Cooker firmware(String current, String latest, String notes) {
            this.firmware = current;
            this.latestFirmware = latest;
            this.firmwareNotes = notes;
            return this;
        }

        /** Answers one RPC call: get_prop, set_<prop>, or a method of its own. */
        synchronized Object rpc(String method, Object params) throws Exception {
            calls.add(method + " " + params);
            Method m = methods.get(method);
            if (m != null) {
                return m.call(this, params);
            }
            if ("get_prop".equals(method)) {
                JSONArray names = params instanceof JSONArray ? (JSONArray) params : new JSONArray();
                JSONArray values = new JSONArray();
                for (int i = 0; i < names.length(); i++) {
                    Object v = props.get(names.optString(i));
                    values.put(v == null ? JSONObject.NULL : v);
                }
                return values;
            }
            if (method != null && method.startsWith("set_") && props.containsKey(method.substring(4))) {
                Object value = params instanceof JSONArray ? ((JSONArray) params).opt(0) : params;
                props.put(method.substring(4), value);
                return new JSONArray().put("ok");
            }
            return null;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Cooker> cookers = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private int nextInvId = 1;

    private MiCloud() {
    }

    /** Empties the cloud. */
    public synchronized void reset() {
        users.clear();
        cookers.clear();
        shares.clear();
        nextInvId = 1;
    }

    public synchronized User addUser(String userId, String nickName) {
        User user = new User(userId, nickName);
        users.put(userId, user);
        return user;
    }

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    /** The account with this id or phone number, else null. */
    public synchronized User findUser(String idOrMobile) {
        User user = users.get(idOrMobile);
        if (user != null) return user;
        for (User u : users.values()) {
            if (idOrMobile != null && idOrMobile.equals(u.mobile)) return u;
        }
        return null;
    }

    /** Adds a cooker; a null owner leaves it unbound (waiting to be connected to the cloud). */
    public synchronized Cooker addCooker(String did, String model, String name, String ownerId) {
        Cooker cooker = new Cooker(did, model, name);
        cooker.ownerId = ownerId;
        cookers.put(did, cooker);
        return cooker;
    }

    public synchronized Cooker cooker(String did) {
        return cookers.get(did);
    }

    public synchronized Cooker cookerBySpecDid(String specDid) {
        for (Cooker c : cookers.values()) {
            if (specDid != null && specDid.equals(c.specDid)) return c;
        }
        return null;
    }

    public synchronized List<Share> shares() {
        return new ArrayList<>(shares);
    }

    /** Owned devices first, then devices whose share the user accepted. */
    public synchronized List<Cooker> devicesOf(String userId) {
        List<Cooker> list = new ArrayList<>();
        for (Cooker c : cookers.values()) {
            if (userId != null && userId.equals(c.ownerId)) list.add(c);
        }
        for (Share s : shares) {
            Cooker c = cookers.get(s.did);
            if (c != null && userId != null && userId.equals(s.userId) && "accept".equals(s.status) && !list.contains(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The device if the user owns it or has accepted its share, else null. */
    public synchronized Cooker deviceOf(String userId, String did) {
        for (Cooker c : devicesOf(userId)) {
            if (c.did.equals(did)) return c;
        }
        return null;
    }

    /** Answers "/device/rpc/<did>" with the cloud's JSON: {"code","message","result"}. */
    public String rpc(String userId, String did, JSONObject body) throws JSONException {
        Cooker cooker = deviceOf(userId, did);
        if (cooker == null) return answer(E_NO_DEVICE, "device not found", null);
        if (!cooker.online) return answer(E_OFFLINE, "device offline", null);
        Object result;
        try {
            result = cooker.rpc(body.optString("method"), body.opt("params"));
        } catch (Exception e) {
            return answer(-1, String.valueOf(e.getMessage()), null);
        }
        if (result == null) return answer(E_NO_METHOD, "method not supported", null);
        return answer(OK, "ok", result);
    }

    public static String answer(int code, String message, Object result) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("message", message);
        if (result != null) json.put("result", result);
        return json.toString();
    }

    /** Binds an unbound cooker (or one coming online for the first time) to the user. */
    public synchronized Cooker bind(String userId, String did, String model, String name) {
        Cooker cooker = cookers.get(did);
        if (cooker == null) {
            cooker = addCooker(did, model, name, null);
        }
        if (cooker.ownerId != null && !cooker.ownerId.equals(userId)) return null;
        cooker.ownerId = userId;
        return cooker;
    }

    /** The owner unbinds the device (its shares go too); an invitee drops the share. */
    public synchronized int unbind(String userId, String did) {
        Cooker cooker = cookers.get(did);
        if (cooker == null) return E_NO_DEVICE;
        if (userId != null && userId.equals(cooker.ownerId)) {
            cooker.ownerId = null;
            List<Share> gone = new ArrayList<>();
            for (Share s : shares) if (s.did.equals(did)) gone.add(s);
            shares.removeAll(gone);
            return OK;
        }
        for (Share s : shares) {
            if (s.did.equals(did) && s.userId.equals(userId)) {
                shares.remove(s);
                return OK;
            }
        }
        return E_DENIED;
    }

    public synchronized int rename(String userId, String did, String name) {
        Cooker cooker = deviceOf(userId, did);
        if (cooker == null) return E_NO_DEVICE;
        cooker.name = name;
        return OK;
    }

    /** The owner invites another user; the invitation waits for the invitee's reply. */
    public synchronized Share share(String ownerId, String did, String userId) {
        Cooker cooker = cookers.get(did);
        if (cooker == null || ownerId == null || !ownerId.equals(cooker.ownerId) || ownerId.equals(userId)) return null;
        for (Share s : shares) {
            if (s.did.equals(did) && s.userId.equals(userId) && !"reject".equals(s.status)) return s;
        }
        Share share = new Share(nextInvId++, did, ownerId, userId);
        shares.add(share);
        return share;
    }

    /** Requests waiting for the user's reply. */
    public synchronized List<Share> requestsFor(String userId) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.userId.equals(userId) && "pending".equals(s.status)) list.add(s);
        }
        return list;
    }

    /** The users a device is shared with. */
    public synchronized List<Share> sharesOf(String ownerId, String did) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.did.equals(did) && s.ownerId.equals(ownerId)) list.add(s);
        }
        return list;
    }

    public synchronized int reply(String userId, int invId, boolean accept) {
        for (Share s : shares) {
            if (s.invId == invId && s.userId.equals(userId) && "pending".equals(s.status)) {
                s.status = accept ? "accept" : "reject";
                return OK;
            }
        }
        return E_DENIED;
    }

    public synchronized int cancelShare(String ownerId, String did, String userId) {
        for (Share s : shares) {
            if (s.did.equals(did) && s.ownerId.equals(ownerId) && s.userId.equals(userId)) {
                shares.remove(s);
                return OK;
            }
        }
        return E_DENIED;
    }

    /** Starts the update to the latest firmware; the cooker reports it installed. */
    public synchronized int upgrade(String userId, String did) {
        Cooker cooker = deviceOf(userId, did);
        if (cooker == null) return E_NO_DEVICE;
        if (!cooker.online) return E_OFFLINE;
        cooker.firmware = cooker.latestFirmware;
        cooker.otaProgress = 100;
        cooker.otaStatus = "idle";
        return OK;
    }
}
