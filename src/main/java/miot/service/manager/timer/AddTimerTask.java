/*
 * Creates a new timer in the cloud and returns the id the server assigns to it. sendRequest
 * encodes the Timer into a TimerBean, serialises it with Gson, parses that text back into a
 * JSONObject and posts it through MiotCloudApi.editSceneJson. parseTimerId reads "us_id" from the
 * reply, and dispatchResult passes that Integer to onSucceed, or passes the error to onFailed.
 */
package miot.service.manager.timer;

import android.os.RemoteException;

import com.google.gson.Gson;

import miot.aidl.IAddTimerCompletionHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.exception.MiotException;
import miot.typedef.exception.general.InvalidResponseException;
import miot.typedef.people.People;
import miot.typedef.timer.Timer;
import miot.typedef.timer.TimerBean;
import miot.typedef.timer.TimerCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTimerTask extends MiotTask {

    private Timer timer;

    private IAddTimerCompletionHandler addTimerHandler;

    public AddTimerTask(People people, Timer timer, IAddTimerCompletionHandler addTimerHandler) {
        super(people);
        this.timer = timer;
        this.addTimerHandler = addTimerHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        // The id is set to zero on the caller's own Timer object before encoding, so the request
        // never carries an earlier id, and the caller's instance reads 0 afterwards.
        timer.setTimerId(0);
        TimerBean timerBean = TimerCodec.encodeTimer(timer);
        String timerString = new Gson().toJson(timerBean);

        JSONObject param;
        try {
            // Gson's text is parsed back into a JSONObject because the cloud call takes one; a
            // parse failure is thrown as MiotException.
            param = new JSONObject(timerString);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new MiotException(e);
        }

        return MiotCloudApi.editSceneJson(people, param);
    }

    @Override
    public Object parseResponse(JsonResponse jsonResponse) throws MiotException {
        return parseTimerId(jsonResponse);
    }

    public Integer parseTimerId(JsonResponse jsonResponse) throws MiotException {
        JSONObject result = jsonResponse.getResult();
        if (result == null) {
            throw new InvalidResponseException("result is null");
        }

        // optInt returns 0 when "us_id" is missing or not numeric, so {"us_id":42} gives 42, but a
        // result without the key gives 0 rather than an error.
        int usId = result.optInt("us_id");
        return usId;
    }

    @Override
    public void dispatchResult(MiotError error, Object data) {
        notifyHandler(error, (Integer) data);
    }

    public void notifyHandler(MiotError error, Integer usId) {
        try {
            if (error.equals(MiotError.SUCCESS)) {
                addTimerHandler.onSucceed(usId);
            } else {
                addTimerHandler.onFailed(error.getCode(), error.getMessage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
