/*
 * Wraps a platform Device as a pressure cooker that exposes three typed service wrappers: device
 * information, the cooker service and a custom service. Both ways of building an instance, the
 * create factory and restoring from a Parcel, go through initService, which looks each service up
 * on the Device by its instance ID and wraps it. Parceling carries only the Device, and the
 * wrappers are rebuilt from it when it is read back.
 */
package evnevia.iot.spec.Chunmimini1pressure;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.mi.iot.common.abstractdevice.AbstractDevice;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Service;

public class Chunmimini1PressurecookerDevice extends AbstractDevice {

  private static final String TAG = "Chunmimini1PressurecookerDevice";

  private static final String DEVICE_TYPE = "Chunmimini1PressurecookerDevice";

  /**
   * Instance IDs passed to Device.getService. The wrappers below are found by these numbers, so
   * each one must match the ID the Device carries for that service.
   */
  public static final int SERVICE_PressurecookerService_InstanceID = 0x0002;

  public static final int SERVICE_CustomService_InstanceID = 0x0005;

  public static final int SERVICE_DeviceinformationService_InstanceID = 0x0001;

  public DeviceinformationService mDeviceinformationService;

  public PressurecookerService mPressurecookerService;

  public CustomService mCustomService;

  /**
   * Returns null rather than a half-built device when any of the three services is absent. The
   * method is synchronized on the class, so concurrent create calls run one at a time.
   */
  public static synchronized Chunmimini1PressurecookerDevice create(final Device device) {
    Log.d(TAG, "create");
    String deviceType = device.getDeviceType().getName();
    Chunmimini1PressurecookerDevice ins = new Chunmimini1PressurecookerDevice(device);
    if (!ins.initService(device)) {
      return null;
    }

    return ins;
  }

  private boolean initService(Device device) {
    if (device == null)
      return false;

    // 获取远端服务

    Service mDeviceinformationServiceEntity = device.getService(SERVICE_DeviceinformationService_InstanceID);
    if(mDeviceinformationServiceEntity==null)
         return false;
    mDeviceinformationService = new DeviceinformationService(device, mDeviceinformationServiceEntity);



    Service mCustomServiceEntity = device.getService(SERVICE_CustomService_InstanceID);
    if(mCustomServiceEntity==null)
         return false;
    mCustomService = new CustomService(device, mCustomServiceEntity);



    Service mPressurecookerServiceEntity = device.getService(SERVICE_PressurecookerService_InstanceID);
    if(mPressurecookerServiceEntity==null)
         return false;
    mPressurecookerService = new PressurecookerService(device, mPressurecookerServiceEntity);

    return true;
}

  private Chunmimini1PressurecookerDevice(final Device device) {
    super(device);
  }

  private Chunmimini1PressurecookerDevice(final Parcel in) {
    readFromParcel(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void readFromParcel(final Parcel in) {
    mDevice = in.readParcelable(Device.class.getClassLoader());
    if (!initService(mDevice)) {
      Log.d(TAG, "initService failed!");
      return ;
    }
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Only the Device goes into the Parcel; readFromParcel rebuilds the service wrappers from it.
    dest.writeParcelable(getDevice(), flags);
  }

  public static final Parcelable.Creator<Chunmimini1PressurecookerDevice> CREATOR = new Parcelable.Creator<Chunmimini1PressurecookerDevice>() {
    @Override
    public Chunmimini1PressurecookerDevice createFromParcel(final Parcel in) {
      return new Chunmimini1PressurecookerDevice(in);
    }

    @Override
    public Chunmimini1PressurecookerDevice[] newArray(final int size) {
      return new Chunmimini1PressurecookerDevice[size];
    }
  };
}
