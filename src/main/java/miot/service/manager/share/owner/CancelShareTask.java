/*
 * Asks the cloud to revoke one user's access to one shared device and reports the outcome to a
 * remote completion handler. sendRequest wraps the device's product id, device id and the single
 * user id into a batch-shaped body and posts it through MiotCloudApi.deleteShareUser. The reply
 * carries no payload, so parseResult yields null and dispatchResult only chooses between the
 * success and failure callbacks.
 */
package miot.service.manager.share.owner;

import android.os.RemoteException;

import miot.aidl.ICompletionHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.device.Device;
import miot.typedef.exception.MiotException;
import miot.typedef.exception.general.InvalidReqeustException;
import miot.typedef.people.People;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelShareTask extends MiotTask {

    private Device device;

    private String userId;

    private ICompletionHandler completionHandler;

    public CancelShareTask(People people, Device device, String userId, ICompletionHandler completionHandler) {
        super(people);
        this.device = device;
        this.userId = userId;
        this.completionHandler = completionHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        // The body nests one entry inside a list, for example
        // {"list":[{"pid":P,"did":D,"userid":["u1"]}]}, so one call names exactly the one user
        // held in userId for this one device.
        JSONObject params = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            JSONObject sharedUser = new JSONObject();
            sharedUser.put("pid", device.getProductId());
            sharedUser.put("did", device.getDeviceId());
            JSONArray userIds = new JSONArray();
            userIds.put(userId);
            sharedUser.put("userid", userIds);
            list.put(sharedUser);
            params.put("list", list);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure while building the JSON is rethrown as a request error, so no cloud call
            // is made.
            throw new InvalidReqeustException(e);
        }

        return MiotCloudApi.deleteShareUser(people, params);
    }

    @Override
    public Object parseResponse(JsonResponse jsonResponse) throws MiotException {
        return parseResult(jsonResponse);
    }

    public Void parseResult(JsonResponse jsonResponse) throws MiotException {
        return null;
    }

    @Override
    public void dispatchResult(MiotError error, Object data) {
        // parseResult only ever produces null, so the cast to Void carries no value and exists to
        // match the notifyHandler signature.
        notifyHandler(error, (Void)data);
    }

    public void notifyHandler(MiotError error, Void result) {
        try {
            // Any error other than SUCCESS is passed on as its code and message; a RemoteException
            // from the handler is printed and not rethrown.
            if (error.equals(MiotError.SUCCESS)) {
                completionHandler.onSucceed();
            } else {
                completionHandler.onFailed(error.getCode(), error.getMessage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
