/*
 * Updates an existing timer in the cloud and reports only success or failure. The Timer is encoded
 * to a TimerBean, serialised by Gson, parsed back as a JSONObject and sent through
 * MiotCloudApi.editSceneData. The reply carries nothing that is used, so parseResult returns null
 * and dispatchResult just picks the callback.
 */
package miot.service.manager.timer;

import android.os.RemoteException;

import com.google.gson.Gson;

import miot.aidl.ICompletionHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.exception.MiotException;
import miot.typedef.people.People;
import miot.typedef.timer.Timer;
import miot.typedef.timer.TimerBean;
import miot.typedef.timer.TimerCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTimerTask extends MiotTask {

    private Timer timer;

    private ICompletionHandler completionHandler;

    public EditTimerTask(People people, Timer timer, ICompletionHandler completionHandler) {
        super(people);
        this.timer = timer;
        this.completionHandler = completionHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        // Unlike the add path, the timer id is not reset here, so whatever id the passed Timer
        // holds is sent as it is.
        TimerBean timerBean = TimerCodec.encodeTimer(timer);
        String timerString = new Gson().toJson(timerBean);

        JSONObject param;
        try {
            // A parse failure is thrown as MiotException before any request is made.
            param = new JSONObject(timerString);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new MiotException(e);
        }

        return MiotCloudApi.editSceneData(people, param);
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
            // Non-success errors pass on their code and message; a RemoteException is printed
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
