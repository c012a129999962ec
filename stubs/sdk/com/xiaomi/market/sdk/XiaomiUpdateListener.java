// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk; not served).
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
