/*
 * Turns polling into a subscription. subscribe stores one Runnable per device id in a static map
 * that every proxy shares, then runs it once straight away. Each run sends a get_prop RPC for the
 * message property and passes on only values that differ from the last one delivered. The Runnable
 * reposts itself on the main looper only while it is still the map's entry for that id. So
 * unsubscribe, or a new subscribe for the same id, removes the entry and its pending post and ends
 * the old loop.
 */
package com.evnovo.evnevia.service;

import android.os.Handler;
import android.os.Looper;

import com.miot.api.CommonHandler;
import com.miot.api.CompletionHandler;
import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

import miot.typedef.device.Service;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscribes to the messages of a cooker. The cloud here pushes nothing, so a subscription
 * watches the cooker's "message" property: every few seconds it is read, and each new value goes
 * to the listener's onSuccess.
 */
public class CookerServiceProxy {

    /**
     * Five seconds between polls. The interval counts from one request being issued to the next,
     * not from an answer.
     */
    private static final long POLL_MS = 5000;
    private static final Map<String, Runnable> subscriptions = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface SubscriptionListener {
        void onStart(String s);

        void onSuccess(String message);

        void onError(String error);
    }

    private final AbstractDevice device;
    private Service service;

    public CookerServiceProxy(AbstractDevice device) {
        this.device = device;
    }

    /** For a device of the older SDK, which sets its own device and the service later. */
    public CookerServiceProxy(final miot.api.device.AbstractDevice device) {
        // Only getDeviceId is overridden, and it reads the wrapped device on every call, so the id
        // returned is whatever that device holds at call time.
        this(new AbstractDevice() {
            @Override
            public String getDeviceId() {
                return device.getDeviceId();
            }
        });
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void subscribe(CompletionHandler completion, final SubscriptionListener listener) throws MiotException {
        final DeviceManager manager = MiotManager.getDeviceManager();
        // Without a device manager the completion fails with -1 and the listener gets no call at
        // all.
        if (manager == null) {
            completion.onFailed(-1, "service not bound");
            return;
        }
        final String did = device.getDeviceId();
        // Ends any earlier loop for this id, whether from this proxy or another, so one device
        // never has two polls running.
        stop(did);
        Runnable poll = new Runnable() {
            // The last message delivered. It starts null, so the first non-null value is always
            // forwarded.
            private String last;

            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject().put("method", "get_prop").put("params", new JSONArray().put("message"));
                    manager.callSmarthomeApi("/device/rpc/" + did, body, new CommonHandler<String>() {
                        @Override
                        public void onSucceed(String result) {
                            JSONArray values = null;
                            try {
                                values = new JSONObject(result).optJSONArray("result");
                            } catch (JSONException e) {
                                listener.onError(e.toString());
                            }
                            // An empty or missing result array, a JSON null, or unparsable text
                            // (after onError) gives null and delivers nothing. For example,
                            // ["done"] delivers done, and the same value on the next poll is
                            // skipped.
                            String message = values == null || values.isNull(0) ? null : values.optString(0);
                            if (message != null && !message.equals(last)) {
                                last = message;
                                listener.onSuccess(message);
                            }
                        }

                        @Override
                        public void onFailed(int code, String description) {
                            listener.onError(description);
                        }
                    });
                } catch (JSONException | MiotException e) {
                    listener.onError(e.toString());
                }
                synchronized (subscriptions) {
                    if (subscriptions.get(did) == this) {
                        handler.postDelayed(this, POLL_MS);
                    }
                }
            }
        };
        synchronized (subscriptions) {
            subscriptions.put(did, poll);
        }
        listener.onStart(did);
        completion.onSucceed();
        // The first poll runs on the calling thread; later ones run on the main looper.
        poll.run();
    }

    public void unsubscribe(CompletionHandler completion) throws MiotException {
        stop(device.getDeviceId());
        completion.onSucceed();
    }

    private static void stop(String did) {
        synchronized (subscriptions) {
            Runnable old = subscriptions.remove(did);
            if (old != null) {
                handler.removeCallbacks(old);
            }
        }
    }
}
