/*
 * Wraps a device reported by the Miot SDK as a cooker object whose base service is reached through
 * a CookerServiceProxy. Devices are built only through create, which checks the device type and
 * then runs init to bind the base service to the proxy. The parcel form holds only the underlying
 * Device, and reading it back runs init again so the proxy is bound once more.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evnovo.evnevia.service.CookerServiceProxy;

import miot.api.device.AbstractDevice;
import miot.typedef.device.Device;
import miot.typedef.device.Service;

/**
 * EvnoVoCookerBase Miot Device
 * Service EvnoVoCookerBaseService
 */
public class EvnoVoCookerBase extends AbstractDevice {
    /**
     * Log tag prefixed with "CMK." like the application class's tag.
     */
    private static final String TAG = "CMK." + EvnoVoCookerBase.class.getSimpleName();
    private static final String DEVICE_TYPE = "EvnoVoCookerBase";
    public final static String SERVICE_EvnoVoCookerBaseService = "urn:schemas-mi-com:service:EvnoVoCooker:BaseService:1";
    /**
     * Built together with this object, but it has no Service until init finds one; if init fails
     * it stays unbound.
     */
    public CookerServiceProxy mEvnoVoCookerBaseService = new CookerServiceProxy(this);

    private EvnoVoCookerBase() {
    }

    private EvnoVoCookerBase(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<EvnoVoCookerBase> CREATOR = new Parcelable.Creator<EvnoVoCookerBase>() {
        @Override
        public EvnoVoCookerBase createFromParcel(Parcel in) {
            return new EvnoVoCookerBase(in);
        }

        @Override
        public EvnoVoCookerBase[] newArray(int size) {
            return new EvnoVoCookerBase[size];
        }
    };

    /**
     * Returns null in two cases: the type string does not match, or the device lacks the base
     * service. The type is the class type followed directly by the subtype, with no separator, and
     * it must equal DEVICE_TYPE exactly.
     */
    public static synchronized EvnoVoCookerBase create(Device device) {
        Log.d(TAG, "create");
        EvnoVoCookerBase dev = null;
        String type = device.getType().getClassType() + device.getType().getSubType();
        if (type.equals(DEVICE_TYPE)) {
            EvnoVoCookerBase tmp = new EvnoVoCookerBase();
            if (tmp.init(device)) {
                dev = tmp;
            }
        }

        return dev;
    }

    /**
     * The service is looked up before setDevice, so a device that lacks it is never stored; a null
     * device also gives false.
     */
    private boolean init(Device device) {
        boolean ok = false;
        if (null != device) {
            Service EvnoVoCookerBaseService = device.getService(SERVICE_EvnoVoCookerBaseService);
            if (null != EvnoVoCookerBaseService) {
                mEvnoVoCookerBaseService.setService(EvnoVoCookerBaseService);
                setDevice(device);
                ok = true;
            }
        }
        return ok;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the Device is written; readFromParcel rebuilds the proxy binding from it.
        dest.writeParcelable(getDevice(), flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        Device device = in.readParcelable(Device.class.getClassLoader());
        // A failed init is only logged, so an unparcelled object may have no device and an unbound
        // proxy.
        boolean ok = init(device);
        if (!ok) {
            Log.d(TAG, "init from device failed!");
        }
    }
}
