/*
 * Result of checking whether a function is in use: businessId is mapped to id, plus a list of
 * devices, each with a model, a deviceNo read into did, and an isExist flag.
 */
package evnevia.iot.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 判断功能是否正在被使用
 */
public class DeviceFunctionCheck {

    @SerializedName("businessId")
    public int id;

    public static class Device {
        @SerializedName("model")
        public String model;
        @SerializedName("deviceNo")
        public String did;
        @SerializedName("isExist")
        public boolean isExist;
    }

    @SerializedName("deviceList")
    public List<Device> devices;

}
