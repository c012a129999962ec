// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.handler;

import com.mi.iot.common.error.IotError;

public interface CompletedHandler {
    void onSucceed();

    void onFailed(IotError error);
}
