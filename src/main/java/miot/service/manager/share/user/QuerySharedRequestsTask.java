/*
 * Retrieves the share invitations addressed to the user held by the task's People object and
 * delivers them to a remote handler. sendRequest takes that user id from People, not from any
 * argument, and posts it through MiotCloudApi.receiveShareList. parseSharedRequests reads the
 * reply's result as a top-level array and decodes each entry with ShareCodec using the stored
 * Context. dispatchResult casts the list back and calls onSucceed or onFailed.
 */
package miot.service.manager.share.user;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import miot.aidl.ISharedRequestsHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.exception.MiotException;
import miot.typedef.exception.general.InvalidReqeustException;
import miot.typedef.exception.general.InvalidResponseException;
import miot.typedef.people.People;
import miot.typedef.share.ShareCodec;
import miot.typedef.share.SharedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuerySharedRequestsTask extends MiotTask {

    /**
     * The Context is used only when decoding entries in parseSharedRequests.
     */
    private Context context;

    private ISharedRequestsHandler sharedRequestsHandler;

    public QuerySharedRequestsTask(People people, Context context, ISharedRequestsHandler sharedRequestsHandler) {
        super(people);
        this.context = context;
        this.sharedRequestsHandler = sharedRequestsHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        JSONObject params = new JSONObject();
        try {
            params.put("userid", people.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new InvalidReqeustException(e);
        }

        return MiotCloudApi.receiveShareList(people, params);
    }

    @Override
    public Object parseResponse(JsonResponse jsonResponse) throws MiotException {
        return parseSharedRequests(jsonResponse);
    }

    public List<SharedRequest> parseSharedRequests(JsonResponse jsonResponse) throws MiotException {
        // The result is read here as an array itself, not as an object with a "list" field; a null
        // array is reported as an invalid response, while an empty one gives an empty list.
        JSONArray sharedRequestArray = jsonResponse.getResultArray();
        if (sharedRequestArray == null) {
            throw new InvalidResponseException("list is null");
        }

        List<SharedRequest> sharedRequestList = new ArrayList<SharedRequest>();
        for (int i = 0, ii = sharedRequestArray.length(); i < ii; i++) {
            // Non-object entries, and any entry the codec returns null for, are dropped, so the
            // list can be shorter than the array.
            JSONObject entry = sharedRequestArray.optJSONObject(i);
            SharedRequest sharedRequest = ShareCodec.decodeSharedRequest(context, entry);
            if (sharedRequest != null) {
                sharedRequestList.add(sharedRequest);
            }
        }
        return sharedRequestList;
    }

    @Override
    public void dispatchResult(MiotError error, Object data) {
        notifyHandler(error, (List<SharedRequest>) data);
    }

    public void notifyHandler(MiotError error, List<SharedRequest> sharedRequestList) {
        try {
            // Failures pass on the error's code and message; a RemoteException is printed and
            // swallowed.
            if (error.equals(MiotError.SUCCESS)) {
                sharedRequestsHandler.onSucceed(sharedRequestList);
            } else {
                sharedRequestsHandler.onFailed(error.getCode(), error.getMessage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
