// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served): there is no
// Huawei push service here, so registering the channel does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
