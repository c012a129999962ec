// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.task;

import miot.service.common.miotcloud.JsonResponse;

/** Cloud code 0 is OK; any other code is the error, with the cloud's message. */
public class JsonProcessor {
    public MiotError process(JsonResponse response) {
        if (response.getCode() == 0) return MiotError.OK;
        return new MiotError(response.getCode(), response.getMessage());
    }
}
