/*
 * Keeps one message listener per device id and forwards incoming push notifications to one of
 * them. The constructor registers the notification processor with the push manager. Subscribe and
 * unsubscribe first require a running push client. Each stored listener's binder is watched, so a
 * client death drops all subscriptions.
 */
package miot.service.negotiator;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miot.aidl.ICompletionHandler;
import miot.aidl.IMessageListener;
import miot.service.common.manager.ServiceManager;
import miot.service.common.mipush.MiotpnMessageProcessor;
import miot.service.common.mipush.MiotpnMessageType;
import miot.service.common.utils.Logger;

import org.json.JSONObject;

public class SubscriptionManager {

    private Map<String, IMessageListener> listeners = new HashMap<>();
    private Context context;

    public SubscriptionManager(Context context) {
        this.context = context;

        ServiceManager.getInstance().getMiPushManager()
                .registerProcessor(MiotpnMessageType.Notification, messageProcessor);
    }

    public void subscribe(String did, ICompletionHandler handler, IMessageListener listener) throws RemoteException {
        if (ServiceManager.getInstance().getMiPushManager().getPushClient() == null) {
            handler.onFailed(1013, "MiPush not start");
            return;
        }

        if (listeners.containsKey(did)) {
            handler.onFailed(2007, "already subscribe");
            return;
        }

        // Linking happens before the listener is stored, so if linkToDeath throws RemoteException
        // the map stays unchanged and the handler is never called.
        listener.asBinder().linkToDeath(deathRecipient, 0);

        listeners.put(did, listener);

        handler.onSucceed();
    }

    public void unsubscribe(String did, ICompletionHandler handler) throws RemoteException {
        if (ServiceManager.getInstance().getMiPushManager().getPushClient() == null) {
            handler.onFailed(1013, "MiPush not start");
            return;
        }

        // The same error code is used here as for a duplicate subscription; only the message
        // differs.
        if (!listeners.containsKey(did)) {
            handler.onFailed(2007, "not subscribe");
            return;
        }

        IMessageListener removed = listeners.remove(did);
        // Unlinking the removed listener stops a later death of that client from clearing the
        // other subscriptions.
        removed.asBinder().unlinkToDeath(deathRecipient, 0);

        handler.onSucceed();
    }

    /**
     * With several subscribers, the listener returned follows HashMap iteration order, not
     * subscription order; null when none are stored.
     */
    public IMessageListener firstListener() {
        List<IMessageListener> temp = new ArrayList<>(this.listeners.values());

        return temp.size() > 0 ? temp.get(0) : null;
    }

    /**
     * Shared by every listener, so any one client's death unlinks and removes all subscriptions.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Logger.e("SubscriptionManager", "client dead");

            for (IMessageListener listener : listeners.values()) {
                listener.asBinder().unlinkToDeath(deathRecipient, 0);
            }

            listeners.clear();
        }
    };

    // Forwards push notifications to the first subscribed listener
    private MiotpnMessageProcessor messageProcessor = new MiotpnMessageProcessor() {

        @Override
        public boolean processMessage(JSONObject info) {
            // Only one listener gets each notification, whatever device id it subscribed to.
            IMessageListener listener = firstListener();

            if (listener == null) {
                return false;
            }

            try {
                listener.onMessage(info.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // True is returned even when delivery failed, since the RemoteException is only
            // printed.
            return true;
        }
    };
}
