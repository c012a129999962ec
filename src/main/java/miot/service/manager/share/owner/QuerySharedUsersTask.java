/*
 * Fetches the users a device is currently shared with and hands them to a remote handler.
 * sendRequest posts the device's product and device ids through MiotCloudApi.getShareUsers.
 * parseSharedUsers turns the "list" array inside the reply's result object into SharedUser objects
 * through ShareCodec. dispatchResult casts that list back and routes it to onSucceed, or on error
 * sends the error's code and message to onFailed.
 */
package miot.service.manager.share.owner;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import miot.aidl.ISharedUsersHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.device.Device;
import miot.typedef.exception.MiotException;
import miot.typedef.exception.general.InvalidReqeustException;
import miot.typedef.exception.general.InvalidResponseException;
import miot.typedef.people.People;
import miot.typedef.share.ShareCodec;
import miot.typedef.share.SharedUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuerySharedUsersTask extends MiotTask {

    private Device device;

    private ISharedUsersHandler sharedUsersHandler;

    public QuerySharedUsersTask(People people, Device device, ISharedUsersHandler sharedUsersHandler) {
        super(people);
        this.device = device;
        this.sharedUsersHandler = sharedUsersHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        JSONObject params = new JSONObject();
        try {
            // Both ids are sent to identify the device; a JSONException while adding them becomes
            // a request error before anything is sent.
            params.put("pid", device.getProductId());
            params.put("did", device.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new InvalidReqeustException(e);
        }

        return MiotCloudApi.getShareUsers(people, params);
    }

    @Override
    public Object parseResponse(JsonResponse jsonResponse) throws MiotException {
        return parseSharedUsers(jsonResponse);
    }

    public List<SharedUser> parseSharedUsers(JsonResponse jsonResponse) throws MiotException {
        JSONObject result = jsonResponse.getResult();
        // optJSONArray gives null when "list" is missing or is not an array, and that is reported
        // as an invalid response; an empty array instead yields an empty list.
        JSONArray sharedUserArray = result.optJSONArray("list");
        if (sharedUserArray == null) {
            throw new InvalidResponseException("list is null");
        }

        List<SharedUser> sharedUserList = new ArrayList<SharedUser>();
        for (int i = 0, ii = sharedUserArray.length(); i < ii; i++) {
            // Entries that are not JSON objects come back null from optJSONObject, and any entry
            // the codec returns null for is skipped, so three entries with one undecodable give a
            // list of two.
            JSONObject entry = sharedUserArray.optJSONObject(i);
            SharedUser sharedUser = ShareCodec.decodeShareUser(entry);
            if (sharedUser != null) {
                sharedUserList.add(sharedUser);
            }
        }
        return sharedUserList;
    }

    @Override
    public void dispatchResult(MiotError error, Object data) {
        // The unchecked cast relies on the data being the List<SharedUser> built by
        // parseSharedUsers, or null.
        notifyHandler(error, (List<SharedUser>) data);
    }

    public void notifyHandler(MiotError error, List<SharedUser> sharedUserList) {
        try {
            // A RemoteException from either callback is printed and swallowed, so a failed
            // delivery does not propagate out of dispatchResult.
            if (error.equals(MiotError.SUCCESS)) {
                sharedUsersHandler.onSucceed(sharedUserList);
            } else {
                sharedUsersHandler.onFailed(error.getCode(), error.getMessage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
