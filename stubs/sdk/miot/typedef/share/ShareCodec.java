// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.share;

import android.content.Context;

import org.json.JSONObject;

/** Reads the share entries of the cloud's JSON. */
public class ShareCodec {

    /** {"userid","nickname","icon","sharetime","status"}; null for a missing entry or user id. */
    public static SharedUser decodeShareUser(JSONObject entry) {
        if (entry == null || entry.optString("userid").isEmpty()) return null;
        SharedUser user = new SharedUser();
        user.setUserId(entry.optString("userid"));
        user.setUserName(entry.optString("nickname"));
        user.setIcon(entry.optString("icon"));
        user.setShareTime(entry.optLong("sharetime"));
        user.setStatus(entry.optString("status", "pending"));
        return user;
    }

    /** {"inv_id","msg_id","sender","sender_name","did","model","name","status"}; null for a missing entry. */
    public static SharedRequest decodeSharedRequest(Context context, JSONObject entry) {
        if (entry == null || !entry.has("inv_id")) return null;
        SharedRequest request = new SharedRequest();
        request.setInvitedId(entry.optInt("inv_id"));
        request.setMessageId(entry.optString("msg_id"));
        request.setSender(entry.optString("sender"));
        request.setSenderName(entry.optString("sender_name"));
        request.setDeviceId(entry.optString("did"));
        request.setDeviceModel(entry.optString("model"));
        request.setDeviceName(entry.optString("name"));
        try {
            request.setShareStatus(SharedRequest.ShareStatus.valueOf(entry.optString("status", "pending")));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return request;
    }
}
