/*
 * Wraps a platform Device as a water-purifier device whose six services are looked up by instance
 * ID and wrapped in typed service objects. create builds the wrapper and returns it only when
 * every service was found; the Parcelable path rebuilds the same wrappers from a parcelled Device.
 * initService is the shared step for both paths, and the public service fields are how callers
 * reach the per-service reads and actions.
 */
package evnevia.iot.spec;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.mi.iot.common.abstractdevice.AbstractDevice;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Service;

public class Tokittkj1WaterpurifierDevice extends AbstractDevice {
    private static final String TAG = "Tokittkj1WaterpurifierDevice";
    private static final String DEVICE_TYPE = "Tokittkj1WaterpurifierDevice";

    /** Service id | name
     * 1 | Deviceinformation_v1_s1
     * 2 | Water_purifier_v1_s2
     * 3 | Filter_v1_s3
     * 7 | Custom_v1_s7
     * 8 | Filter_v1_s8
     * 4 | Tds_sensor_v1_s4
     */
    public static final int SERVICE_Deviceinformation_v1_s1Service_InstanceID = 1;
    /**
     * Service instance IDs; 4 is declared last, and initService looks the services up in this
     * declared order, not by number.
     */
    public static final int SERVICE_Water_purifier_v1_s2Service_InstanceID = 2;
    public static final int SERVICE_Filter_v1_s3Service_InstanceID = 3;
    public static final int SERVICE_Custom_v1_s7Service_InstanceID = 7;
    public static final int SERVICE_Filter_v1_s8Service_InstanceID = 8;
    public static final int SERVICE_Tds_sensor_v1_s4Service_InstanceID = 4;

    /**
     * Filled by initService; null until it runs, and left null for any service at or after the
     * first one that is missing.
     */
    public Deviceinformation_v1_s1Service mDeviceinformation_v1_s1Service;
    public Water_purifier_v1_s2Service mWater_purifier_v1_s2Service;
    public Filter_v1_s3Service mFilter_v1_s3Service;
    public Custom_v1_s7Service mCustom_v1_s7Service;
    public Filter_v1_s8Service mFilter_v1_s8Service;
    public Tds_sensor_v1_s4Service mTds_sensor_v1_s4Service;

    /**
     * Returns null when any service is missing, instead of a partly filled device; it is
     * synchronized on the class, so concurrent calls run one at a time.
     */
    public static synchronized Tokittkj1WaterpurifierDevice create(Device device) {
        Log.d(TAG, "create");
        device.getDeviceType().getName();
        Tokittkj1WaterpurifierDevice mTokittkj1WaterpurifierDevice = new Tokittkj1WaterpurifierDevice(device);
        if (mTokittkj1WaterpurifierDevice.initService(device)) {
            return mTokittkj1WaterpurifierDevice;
        }
        return null;
    }

    private Tokittkj1WaterpurifierDevice(Device device) {
        super(device);
    }

    /**
     * Used only by CREATOR; the Device and services come from readFromParcel, not from a
     * superclass constructor argument.
     */
    private Tokittkj1WaterpurifierDevice(Parcel parcel) {
        readFromParcel(parcel);
    }


    /**
     * Stops at the first missing service, in the order 1, 2, 3, 7, 8, 4. Fields already assigned
     * stay set, so a false result can leave earlier services wired and later ones null. A null
     * device returns false with nothing assigned.
     */
    private boolean initService(Device mDevice) {
        if (mDevice != null) {
            Service mDeviceinformation_v1_s1NewService = mDevice.getService(SERVICE_Deviceinformation_v1_s1Service_InstanceID);
            if (mDeviceinformation_v1_s1NewService != null) {
                mDeviceinformation_v1_s1Service = new Deviceinformation_v1_s1Service(mDevice, mDeviceinformation_v1_s1NewService);
            } else {
                return false;
            }
            Service mWater_purifier_v1_s2NewService = mDevice.getService(SERVICE_Water_purifier_v1_s2Service_InstanceID);
            if (mWater_purifier_v1_s2NewService != null) {
                mWater_purifier_v1_s2Service = new Water_purifier_v1_s2Service(mDevice, mWater_purifier_v1_s2NewService);
            } else {
                return false;
            }
            Service mFilter_v1_s3NewService = mDevice.getService(SERVICE_Filter_v1_s3Service_InstanceID);
            if (mFilter_v1_s3NewService != null) {
                mFilter_v1_s3Service = new Filter_v1_s3Service(mDevice, mFilter_v1_s3NewService);
            } else {
                return false;
            }
            Service mCustom_v1_s7NewService = mDevice.getService(SERVICE_Custom_v1_s7Service_InstanceID);
            if (mCustom_v1_s7NewService != null) {
                mCustom_v1_s7Service = new Custom_v1_s7Service(mDevice, mCustom_v1_s7NewService);
            } else {
                return false;
            }
            Service mFilter_v1_s8NewService = mDevice.getService(SERVICE_Filter_v1_s8Service_InstanceID);
            if (mFilter_v1_s8NewService != null) {
                mFilter_v1_s8Service = new Filter_v1_s8Service(mDevice, mFilter_v1_s8NewService);
            } else {
                return false;
            }
            Service mTds_sensor_v1_s4NewService = mDevice.getService(SERVICE_Tds_sensor_v1_s4Service_InstanceID);
            if (mTds_sensor_v1_s4NewService != null) {
                mTds_sensor_v1_s4Service = new Tds_sensor_v1_s4Service(mDevice, mTds_sensor_v1_s4NewService);
            } else {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the Device is written; the service wrappers are not, because readFromParcel
        // rebuilds them from it.
        dest.writeParcelable(getDevice(), flags);
    }

    @Override
    public void readFromParcel(Parcel dest) {
        // Reads back the Device written by writeToParcel, using Device's class loader so the
        // Parcelable class resolves.
        mDevice = (Device) dest.readParcelable(Device.class.getClassLoader());
        // A failure is only logged: the object still exists with some service fields possibly
        // null, unlike create, which returns null.
        final boolean succeed = initService(mDevice);
        if (!succeed) {
            Log.d(TAG, "initService failed!");
        }
    }

    /**
     * Required by Parcelable; each instance created here goes through readFromParcel and so
     * through initService.
     */
    public static final Parcelable.Creator<Tokittkj1WaterpurifierDevice> CREATOR =
            new Parcelable.Creator<Tokittkj1WaterpurifierDevice>() {
                @Override
                public Tokittkj1WaterpurifierDevice createFromParcel(Parcel source) {
                    return new Tokittkj1WaterpurifierDevice(source);
                }

                @Override
                public Tokittkj1WaterpurifierDevice[] newArray(int size) {
                    return new Tokittkj1WaterpurifierDevice[size];
                }
            };
}
