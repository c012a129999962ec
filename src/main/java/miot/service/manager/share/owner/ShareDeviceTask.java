/*
 * Sends a share invitation for one device to one user id and reports only success or failure to a
 * remote completion handler. sendRequest posts a "share_request" command with the device id and
 * user id through MiotCloudApi.requestShare. The reply is not read, so parseResult returns null
 * and dispatchResult just picks the callback from the error.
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
import miot.typedef.people.People;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDeviceTask extends MiotTask {

    private Device device;

    private String userId;

    private ICompletionHandler completionHandler;

    public ShareDeviceTask(People people, Device device, String userId, ICompletionHandler completionHandler) {
        super(people);
        this.device = device;
        this.userId = userId;
        this.completionHandler = completionHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        JSONObject params = new JSONObject();
        try {
            // The command field names the operation, and the invited user goes as a single id
            // string rather than inside an array.
            params.put("command", "share_request");
            params.put("did", device.getDeviceId());
            params.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Here a JSON failure surfaces as a plain MiotException rather than the
            // request-specific subtype used by the other share tasks.
            throw new MiotException(e);
        }

        return MiotCloudApi.requestShare(people, params);
    }

    @Override
    public Object parseResponse(JsonResponse jsonResponse) throws MiotException {
        return parseResult(jsonResponse);
    }

    public Void parseResult(JsonResponse jsonResponse) {
        return null;
    }

    @Override
    public void dispatchResult(MiotError error, Object data) {
        notifyHandler(error, (Void)data);
    }

    public void notifyHandler(MiotError error, Void result) {
        try {
            // Non-success errors are forwarded as code and message; a RemoteException is printed
            // only.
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
