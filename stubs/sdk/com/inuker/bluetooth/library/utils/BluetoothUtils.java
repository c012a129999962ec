// Small replacement for the inuker BLE library's BluetoothUtils (com.inuker.bluetooth, not
// served): sends a broadcast through the application context.
package com.inuker.bluetooth.library.utils;

import android.content.Context;
import android.content.Intent;

public class BluetoothUtils {

    public static void sendBroadcast(Intent intent) {
        getContext().sendBroadcast(intent);
    }

    private static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
