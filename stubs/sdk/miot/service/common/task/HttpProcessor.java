// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.task;

import miot.service.common.miotcloud.HttpResponse;

/** HTTP status 200 with a body is OK. */
public class HttpProcessor {
    public MiotError process(HttpResponse response) {
        if (response.getStatusCode() == 200 && response.getBody() != null) return MiotError.OK;
        return new MiotError(MiotError.REQUEST_FAILED.getCode(), "http status " + response.getStatusCode());
    }
}
