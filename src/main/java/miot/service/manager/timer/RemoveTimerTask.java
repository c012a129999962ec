/*
 * Deletes one timer by its id in the cloud and reports success or failure to a remote completion
 * handler. sendRequest posts only the id under "us_id", the same key AddTimerTask reads a new
 * timer's id from, through MiotCloudApi.deleteScene. The reply is not read, so parseResult returns
 * null.
 */
package miot.service.manager.timer;

import android.os.RemoteException;

import miot.aidl.ICompletionHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.exception.MiotException;
import miot.typedef.people.People;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveTimerTask extends MiotTask {

    private int timerId;

    private ICompletionHandler completionHandler;

    public RemoveTimerTask(People people, int timerId, ICompletionHandler completionHandler) {
        super(people);
        this.timerId = timerId;
        this.completionHandler = completionHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        JSONObject params = new JSONObject();
        try {
            // The int id is stored as a JSON number with no check on its value, so 0 or a negative
            // id is sent unchanged.
            params.put("us_id", timerId);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new MiotException(e);
        }

        return MiotCloudApi.deleteScene(people, params);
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
            // Non-success errors pass on their code and message; a RemoteException is printed, not
            // rethrown.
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
