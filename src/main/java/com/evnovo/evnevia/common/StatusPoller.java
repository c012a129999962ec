package com.evnovo.evnevia.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.bean.DeviceStat;
import com.miot.api.CommonHandler;
import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.exception.MiotException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to one cooker through the Xiaomi IoT cloud: reads its status and sends it commands.
 * <p>
 * The status is read with get_prop for every property CookerStatus knows (text, whole numbers for its
 * int fields, true/false or 1/0 for its boolean fields); the answer goes to the
 * handler as a message with what 0 and the CookerStatus under "cookerStatus", or what -2 when the
 * cooker could not be read. Commands are RPC methods of the cooker (start_cook with the profile
 * data, cancel_cooking, cancel_keepwarm, set_menu_setting, get_temp_history); the callback gets
 * the cooker's answer as JSON text, or the error code.
 */
public class StatusPoller {

    public static final int WHAT_STATUS = 0;
    public static final int WHAT_FAILED = -2;

    /** Off while a screen rings for the finished cooking itself: background polls then stop. */
    public static boolean enabled = true;
    /** Set once the user has stopped a cooking, until a cooking screen opens again. */
    public static boolean cookStopped;

    private static final List<Field> STATUS_FIELDS = new ArrayList<>();

    static {
        for (Field f : CookerStatus.class.getFields()) {
            if ((f.getType() == String.class || f.getType() == int.class || f.getType() == boolean.class) && !Modifier.isStatic(f.getModifiers())) {
                STATUS_FIELDS.add(f);
            }
        }
    }

    /** The answer of a command. */
    public interface CookCallback {
        void onSuccess(String result);

        void onFailure(int code);
    }

    private final DeviceStat deviceStat;

    public StatusPoller(DeviceStat deviceStat) {
        this.deviceStat = deviceStat;
    }

    public String getDeviceId() {
        return deviceStat == null ? null : deviceStat.did;
    }

    /** Reads the status once, unless background polls are off. */
    public void poll(Handler handler) {
        if (enabled) {
            requestStatus(handler);
        }
    }

    public void requestStatus(final Handler handler) {
        JSONArray names = new JSONArray();
        for (Field f : STATUS_FIELDS) {
            names.put(f.getName());
        }
        call("get_prop", names, new CookCallback() {
            @Override
            public void onSuccess(String result) {
                CookerStatus status = null;
                try {
                    status = parseStatus(new JSONObject(result).optJSONArray("result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage(status == null ? WHAT_FAILED : WHAT_STATUS);
                Bundle data = new Bundle();
                data.putSerializable("cookerStatus", status);
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code) {
                handler.sendEmptyMessage(WHAT_FAILED);
            }
        });
    }

    private static CookerStatus parseStatus(JSONArray values) {
        if (values == null) {
            return null;
        }
        CookerStatus status = new CookerStatus();
        for (int i = 0; i < STATUS_FIELDS.size() && i < values.length(); i++) {
            if (!values.isNull(i)) {
                Field f = STATUS_FIELDS.get(i);
                try {
                    if (f.getType() == int.class) {
                        f.setInt(status, values.optInt(i));
                    } else if (f.getType() == boolean.class) {
                        f.setBoolean(status, values.optBoolean(i) || values.optInt(i) == 1);
                    } else {
                        f.set(status, values.optString(i));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return status;
    }

    /** Starts cooking with the profile data of a recipe. */
    public void startCook(String profileData, CookCallback callback) {
        call("start_cook", new JSONArray().put(profileData), callback);
    }

    public void stopCook(CookCallback callback) {
        call("cancel_cooking", new JSONArray(), callback);
    }

    public void cancelKeepWarm(CookCallback callback) {
        call("cancel_keepwarm", new JSONArray(), callback);
    }

    /** Sends settings of the cooker or of its menu, as hex text. */
    public void sendSetting(String setting, CookCallback callback) {
        call("set_menu_setting", new JSONArray().put(setting), callback);
    }

    /** Asks for the temperature curve of the cooking under way. */
    public void requestCurve(CookCallback callback) {
        call("get_temp_history", new JSONArray(), callback);
    }

    private void call(String method, JSONArray params, final CookCallback callback) {
        DeviceManager manager = MiotManager.getDeviceManager();
        if (manager == null || getDeviceId() == null) {
            callback.onFailure(-1);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("method", method);
            body.put("params", params);
            manager.callSmarthomeApi("/device/rpc/" + getDeviceId(), body, new CommonHandler<String>() {
                @Override
                public void onSucceed(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onFailed(int errorCode, String description) {
                    callback.onFailure(errorCode);
                }
            });
        } catch (JSONException | MiotException e) {
            callback.onFailure(-1);
        }
    }
}
