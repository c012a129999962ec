/*
 * Product description of a device model, passed between components as a Parcelable and printed by
 * toString for debugging.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {

    /**
     * 产品id
     */
    public int id;

    /**
     * 产品id
     */
    public int productId;

    /**
     * 产品名称
     */
    public String proName;

    /**
     * 产品型号
     */
    public String proModel;

    /**
     * 产品图标
     */
    public String proIcon;

    /**
     * 云米产品编号
     */
    public String proType;

    /**
     * 产品描述
     */
    public String proDes;

    /**
     * 产品类型编号
     */
    public int proGroupId;

    /**
     * 产品分类编码
     */
    public String proGroupType;

    /**
     * Prints productId through proGroupId; id and proGroupType are not included.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "productId=" + productId +
                ", proName='" + proName + '\'' +
                ", proModel='" + proModel + '\'' +
                ", proIcon='" + proIcon + '\'' +
                ", proType='" + proType + '\'' +
                ", proDes='" + proDes + '\'' +
                ", proGroupId='" + proGroupId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight fields in a fixed order that createFromParcel reads back in the same order.
     * productId and proGroupId go as ints, the rest as strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(proName);
        dest.writeString(proModel);
        dest.writeString(proIcon);
        dest.writeString(proType);
        dest.writeString(proDes);
        dest.writeInt(proGroupId);
        dest.writeString(proGroupType);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            // Builds through the implicit public constructor and fills fields directly. A new
            // parceled field must be added both here and in writeToParcel, at the same position.
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.productId = source.readInt();
            deviceInfo.proName = source.readString();
            deviceInfo.proModel = source.readString();
            deviceInfo.proIcon = source.readString();
            deviceInfo.proType = source.readString();
            deviceInfo.proDes = source.readString();
            deviceInfo.proGroupId = source.readInt();
            deviceInfo.proGroupType = source.readString();
            return deviceInfo;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
