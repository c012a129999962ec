// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk; not served): there is no
// store to ask here, so a check answers "no update".
package com.xiaomi.market.sdk;

import android.content.Context;

public class XiaomiUpdateAgent {

    /** The status a check reports when there is no newer version. */
    public static final int STATUS_NO_UPDATE = 1;

    private static XiaomiUpdateListener listener;

    public static void setCheckUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(XiaomiUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context, boolean silent) {
        if (listener != null) {
            listener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }
}
