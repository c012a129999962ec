/*
 * Polls the properties of every subscribed device on the main thread. subscribe stores a device
 * with its callback and restarts a timer; the first poll runs one second later. Each poll queries
 * every device through the IoT singleton and schedules the next poll five seconds on. Every
 * scheduling step first removes the pending message, so at most one poll is queued at a time.
 * unsubscribe removes a device but leaves the timer running, even when no devices remain.
 */
package evnevia.iot.miot;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import evnevia.iot.CMIOT;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.iot.device.CMDevice;

public class SubscribeHandler {

    static final String TAG = "CMTK." + SubscribeHandler.class.getSimpleName();

    private static final int LOOPER_WHAT = 1;
    /**
     * Created lazily by getInstance and shared by all callers, so every subscription lives in one
     * map.
     */
    private static SubscribeHandler sInstance;

    /**
     * Bound to the main looper, so looper() and every pass over subscribeMap run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            looper();
        }
    };

    /**
     * Insertion order sets the polling order. Putting a key that is already present keeps its
     * position but replaces its callback.
     */
    private final LinkedHashMap<CMDevice, ISubscribeHandler> subscribeMap = new LinkedHashMap<>();

    private SubscribeHandler() {

    }

    public static SubscribeHandler getInstance() {
        if (null == sInstance) {
            synchronized (SubscribeHandler.class) {
                if (null == sInstance) {
                    sInstance = new SubscribeHandler();
                }
            }
        }
        return sInstance;
    }

    public void startLooper() {
        // Removing first means repeated calls reset the one-second delay rather than queuing extra
        // polls.
        handler.removeMessages(LOOPER_WHAT);
        Message message = handler.obtainMessage(LOOPER_WHAT);
        handler.sendMessageDelayed(message, 1000);
    }

    public void stopLooper() {
        handler.removeMessages(LOOPER_WHAT);
    }

    private void looper() {
        // Cancels any pending poll before querying, so a poll triggered early does not leave a
        // second one queued.
        handler.removeMessages(LOOPER_WHAT);
        for (Map.Entry<CMDevice, ISubscribeHandler> entry : subscribeMap.entrySet()) {
            CMIOT.getInstance().getProps(entry.getKey(), entry.getValue());
        }
        // Reschedules even when the map is empty, so polling continues until stopLooper is called.
        Message message = handler.obtainMessage(LOOPER_WHAT);
        handler.sendMessageDelayed(message, 5000);
    }

    public void subscribe(CMDevice cmDevice, ISubscribeHandler iSubscribeHandler) {
        subscribeMap.put(cmDevice, iSubscribeHandler);
        // Each subscription restarts the timer, so the next poll comes one second after the latest
        // subscribe.
        startLooper();

        Log.d(TAG, "subscribe: " + cmDevice.toString());
    }

    public void unsubscribe(CMDevice cmDevice) {
        // Only the map entry goes; the timer keeps running.
        subscribeMap.remove(cmDevice);
        Log.d(TAG, "unsubscribe: " + cmDevice);
    }
}
