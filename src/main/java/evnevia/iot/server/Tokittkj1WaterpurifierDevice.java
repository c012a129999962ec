/*
 * Typed wrapper around a MIoT Device that builds one service wrapper for each of service instances
 * 1, 2, 3, 4, 7 and 8. create makes the wrapper and returns null unless every one of those
 * services exists on the device. The class is Parcelable. Only the underlying Device is written,
 * and reading rebuilds the service wrappers through the same initService, which logs a failure
 * instead of rejecting the object.
 */
package evnevia.iot.server;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.mi.iot.common.abstractdevice.AbstractDevice;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Service;

public class Tokittkj1WaterpurifierDevice extends AbstractDevice {
	private static final String DEVICE_TYPE = Tokittkj1WaterpurifierDevice.class.getSimpleName();
	private static final String TAG = DEVICE_TYPE;
	/**
	 * 设备信息服务
	 */
	public static final int SERVICE_Deviceinformation_v1_s1Service_InstanceID = 1;

	/**
	 * 净水相关服务
	 */
	public static final int SERVICE_Water_purifier_v1_s2Service_InstanceID = 2;

	/**
	 * 滤芯服务
	 */
	public static final int SERVICE_Filter_v1_s3Service_InstanceID = 3;

	/**
	 * TDS值
	 */
	public static final int SERVICE_Tds_sensor_v1_s4Service_InstanceID = 4;

	/**
	 * customService
	**/
	public static final int SERVICE_Custom_v1_s7Service_InstanceID = 7;
	/**
	 * 滤芯服务
	 */
	public static final int SERVICE_Filter_v1_s8Service_InstanceID = 8;



	/**
	 * Public service wrappers that stay null until initService reaches them; after a failed parcel
	 * read, some or all of them may remain null.
	 */
	public Deviceinformation_v1_s1Service mDeviceinformation_v1_s1Service;
	public Water_purifier_v1_s2Service mWater_purifier_v1_s2Service;
	public Filter_v1_s3Service mFilter_v1_s3Service;
	public Custom_v1_s7Service mCustom_v1_s7Service;
	public Filter_v1_s8Service mFilter_v1_s8Service;
	public Tds_sensor_v1_s4Service mTds_sensor_v1_s4Service;

	public static synchronized Tokittkj1WaterpurifierDevice create(final Device device) {
		Log.d(TAG,"create");
		// The device must be non-null, since it is dereferenced here before initService checks for
		// null.
		device.getDeviceType().getName();
		final Tokittkj1WaterpurifierDevice tokittkj1WaterpurifierDevice = new Tokittkj1WaterpurifierDevice(device);
		// Service need initialize separately.
		return !tokittkj1WaterpurifierDevice.initService(device) ? null: tokittkj1WaterpurifierDevice;
	}

	/**
	 * Looks services up in the order 1, 2, 3, 7, 8, 4 and stops at the first one missing. Wrappers
	 * built before that stay assigned. A null device returns false.
	 */
	private boolean initService(Device device) {
		if (device != null) {
			Service	deviceinformation_v1_s1Service = device.getService(SERVICE_Deviceinformation_v1_s1Service_InstanceID);
			if (deviceinformation_v1_s1Service != null) {
				mDeviceinformation_v1_s1Service = new Deviceinformation_v1_s1Service(device,deviceinformation_v1_s1Service);
			} else {
				return false;
			}
			Service	water_purifier_v1_s2Service = device.getService(SERVICE_Water_purifier_v1_s2Service_InstanceID);
			if (water_purifier_v1_s2Service != null) {
				mWater_purifier_v1_s2Service = new Water_purifier_v1_s2Service(device,water_purifier_v1_s2Service);
			} else {
				return false;
			}
			Service	filter_v1_s3Service = device.getService(SERVICE_Filter_v1_s3Service_InstanceID);
			if (filter_v1_s3Service != null) {
				mFilter_v1_s3Service = new Filter_v1_s3Service(device,filter_v1_s3Service);
			} else {
				return false;
			}
			Service	custom_v1_s7Service = device.getService(SERVICE_Custom_v1_s7Service_InstanceID);
			if (custom_v1_s7Service != null) {
				mCustom_v1_s7Service = new Custom_v1_s7Service(device,custom_v1_s7Service);
			} else {
				return false;
			}
			Service	filter_v1_s8Service = device.getService(SERVICE_Filter_v1_s8Service_InstanceID);
			if (filter_v1_s8Service != null) {
				mFilter_v1_s8Service = new Filter_v1_s8Service(device,filter_v1_s8Service);
			} else {
				return false;
			}
			Service	tds_sensor_v1_s4Service = device.getService(SERVICE_Tds_sensor_v1_s4Service_InstanceID);
			if (tds_sensor_v1_s4Service != null) {
				mTds_sensor_v1_s4Service = new Tds_sensor_v1_s4Service(device,tds_sensor_v1_s4Service);
			} else {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Private so that instances come only from create or from CREATOR.
	 */
	private Tokittkj1WaterpurifierDevice(Device device) {
		super(device);
	}

	/**
	 * Used only by CREATOR; the device and services are filled in by readFromParcel.
	 */
	private Tokittkj1WaterpurifierDevice(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android uses this static CREATOR to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator<Tokittkj1WaterpurifierDevice> CREATOR = new Parcelable.Creator<Tokittkj1WaterpurifierDevice>() {
		public Tokittkj1WaterpurifierDevice createFromParcel(Parcel in) {
			return new Tokittkj1WaterpurifierDevice(in);
		}

		public Tokittkj1WaterpurifierDevice[] newArray(int size) {
			return new Tokittkj1WaterpurifierDevice[size];
		}
	};

	@Override
	public void readFromParcel(Parcel in) {
		// Uses Device's class loader so the framework can instantiate the stored Device.
		mDevice = in.readParcelable(Device.class.getClassLoader());
		// A failed rebuild is only logged, and the partly filled object is still returned to the
		// caller.
		if (!initService(mDevice)) {
			Log.d(TAG,"initService failed!");
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only the Device, matching readFromParcel, which rebuilds the services from it;
		// both sides must change together.
		dest.writeParcelable(getDevice(), flags);
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

}
