/*
 * Forwards a device invocation to the cloud RPC call, passing the caller's account, only the
 * target device id from the invocation info, and the JSON parameters.
 */
package miot.service.manipulator.channel;

import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.MiotCloudApi;
import miot.typedef.device.invocation.InvokeInfo;
import miot.typedef.exception.MiotException;
import miot.typedef.people.People;

import org.json.JSONObject;

public class WanChannel extends Channel {

    @Override
    public HttpResponse sendRequest(People people, InvokeInfo info, JSONObject param)
            throws MiotException {
        return MiotCloudApi.callRpc(people, info.getDeviceId(), param);
    }
}
