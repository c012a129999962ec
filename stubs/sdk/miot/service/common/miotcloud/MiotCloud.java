// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.miotcloud;

import org.apache.http.NameValuePair;

import java.util.List;

import miot.typedef.people.People;

/** A cloud API: form parameters posted to a path, for one account. */
public interface MiotCloud {
    interface ResponseHandler {
        void onResponse(HttpResponse response);
    }

    void setAccount(People account);

    HttpResponse request(String path, List<NameValuePair> params);

    void requestAsync(String path, List<NameValuePair> params, ResponseHandler handler);
}
