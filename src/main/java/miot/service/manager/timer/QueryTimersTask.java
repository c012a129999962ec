/*
 * Fetches the timers stored for one device and hands them to a remote handler. sendRequest posts
 * the device id with a fixed "st_id" value through MiotCloudApi.fetchSceneList. parseTimers treats
 * each value of the reply's result object as one timer and decodes it with TimerCodec.
 * dispatchResult casts that list back and calls onSucceed or onFailed.
 */
package miot.service.manager.timer;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miot.aidl.ITimerHandler;
import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.service.common.task.MiotError;
import miot.service.common.task.MiotTask;
import miot.typedef.exception.MiotException;
import miot.typedef.exception.general.InvalidResponseException;
import miot.typedef.people.People;
import miot.typedef.timer.Timer;
import miot.typedef.timer.TimerCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryTimersTask extends MiotTask {

    private String deviceId;

    private ITimerHandler timerHandler;

    public QueryTimersTask(People people, String deviceId, ITimerHandler timerHandler) {
        super(people);
        this.deviceId = deviceId;
        this.timerHandler = timerHandler;
    }

    @Override
    public HttpResponse sendRequest() throws MiotException {
        JSONObject params = new JSONObject();
        try {
            params.put("did", deviceId);
            // st_id is sent as the string "8", not as a number.
            params.put("st_id", "8");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new MiotException(e);
        }

        return MiotCloudApi.fetchSceneList(people, params);
    }

    @Override
    public Object parseResponse(JsonResponse jsonResponse) throws MiotException {
        return parseTimers(jsonResponse);
    }

    public List<Timer> parseTimers(JsonResponse jsonResponse) throws MiotException {
        JSONObject result = jsonResponse.getResult();
        if (result == null) {
            throw new InvalidResponseException("result is null");
        }

        List<Timer> timerList = new ArrayList<Timer>();
        // The keys of the result object are not used; every value is a candidate timer, and the
        // list order follows the object's key iteration.
        Iterator<String> it = result.keys();
        while (it.hasNext()) {
            // Values that are not objects come back null from optJSONObject, and any entry the
            // codec returns null for is dropped; an empty result object yields an empty list.
            JSONObject entry = result.optJSONObject(it.next());
            Timer timer = TimerCodec.decodeTimer(entry);
            if (timer != null) {
                timerList.add(timer);
            }
        }

        return timerList;
    }

    @Override
    public void dispatchResult(MiotError error, Object data) {
        notifyHandler(error, (List<Timer>) data);
    }

    public void notifyHandler(MiotError error, List<Timer> timerList) {
        try {
            if (error.equals(MiotError.SUCCESS)) {
                timerHandler.onSucceed(timerList);
            } else {
                timerHandler.onFailed(error.getCode(), error.getMessage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
