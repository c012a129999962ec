/*
 * Forwards connectivity changes to an optional NetEvevt listener as the int state computed by
 * Utils.getNetWorkState. It ignores the first broadcast each instance receives after registration,
 * since the connectivity broadcast is sticky and is delivered at once on registration.
 */
package evnevia.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import evnevia.core.utils.Utils;

public class NetworkBroadcast extends BroadcastReceiver {
    /**
     * Kept per instance, so only a freshly created receiver skips its first broadcast.
     */
    private boolean isCreate = true;
    private NetEvevt netEvevt;
    @Override
    public void onReceive(Context context, Intent intent) {
        // 忽略注册后收到的第一次广播
        if (isCreate){
            isCreate = false;
            return;
        }
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            int netWorkState = Utils.getNetWorkState(context);
            // With no listener set, the state is computed and then dropped.
            if(netEvevt != null){
                netEvevt.onNetChange(netWorkState);
            }
        }
    }

    public void setNetEvevt(NetEvevt netEvevt) {
        this.netEvevt = netEvevt;
    }

    public NetEvevt getNetEvevt() {
        return netEvevt;
    }

    public interface NetEvevt{
        public void onNetChange(int netMobile);
    }
}
