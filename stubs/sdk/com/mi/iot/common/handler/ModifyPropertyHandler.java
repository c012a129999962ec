// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.handler;

import com.mi.iot.common.error.IotError;
import com.mi.iot.common.instance.Property;

import java.util.List;

public interface ModifyPropertyHandler {
    /** Every property was written. */
    void onModifySuccess(List<Property> properties);

    /** The properties the device did not take. */
    void onModifyFail(List<Property> properties);

    void onFail(IotError error);
}
