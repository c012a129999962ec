/*
 * Device record read by Gson. The JSON key deviceNo maps to did, and userId is held as a string.
 * It also carries elevation, city and two switch flags.
 */
package evnevia.iot.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 设备基本信息，包括设备标识码、设备型号等
 */
public class DeviceInfo {


    @SerializedName("deviceNo")
    public String did;

    @SerializedName("model")
    public String model;

    @SerializedName("userId")
    public String userId;

    @SerializedName("elevation")
    public float elevation;

    @SerializedName("city")
    public String city;

    @SerializedName("cameraSwitch")
    public boolean cameraSwitch;

    @SerializedName("watermarkSwitch")
    public boolean watermarkSwitch;
}
