/*
 * Answers a received share invitation by sending the request's identifiers and its share status to
 * the cloud, then reports success or failure to a remote completion handler. The SharedRequest
 * passed in must already carry the answer in its share status, because sendRequest reads it from
 * there before posting through MiotCloudApi.respondShare. The reply has no payload, so parseResult
 * yields null.
 */
package miot.service.manager.share.user;

import android.os.RemoteException;

import miot.aidl.ICompletionHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.exception.MiotException;
import miot.typedef.exception.general.InvalidReqeustException;
import miot.typedef.people.People;
import miot.typedef.share.SharedRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplySharedRequestTask extends MiotTask {

    private SharedRequest sharedRequest;

    private ICompletionHandler completionHandler;

    public ReplySharedRequestTask(People people, SharedRequest sharedRequest, ICompletionHandler completionHandler) {
        super(people);
        this.sharedRequest = sharedRequest;
        this.completionHandler = completionHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        JSONObject params = new JSONObject();
        try {
            // inv_id and msg_id together pick the invitation being answered; value is the status's
            // toString form, so whatever that method prints is what the server receives.
            params.put("inv_id", sharedRequest.getInvitedId());
            params.put("msg_id", sharedRequest.getMessageId());
            params.put("value", sharedRequest.getShareStatus().toString());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new InvalidReqeustException(e);
        }

        return MiotCloudApi.respondShare(people, params);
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
