// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.manipulator.channel;

import org.json.JSONObject;

import miot.service.common.miotcloud.HttpResponse;
import miot.typedef.device.invocation.InvokeInfo;
import miot.typedef.exception.MiotException;
import miot.typedef.people.People;

/** A way to reach a device (cloud or LAN). */
public abstract class Channel {
    public abstract HttpResponse sendRequest(People people, InvokeInfo info, JSONObject param) throws MiotException;
}
