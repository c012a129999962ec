// Stand-in for Walle (com.meituan.android.walle, not served), which reads the channel written
// into the APK's signing block. No channel is written into this build, so there is none to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
