/*
 * Stores one oven setting: top and bottom heating temperatures, heating mode, fan mode and fan
 * switch. It is parcelled as int, int, string, string, int, in the same order on both sides.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  烤箱历史设置
 *
 */

public class OvenCookHistoryInfo implements Parcelable {
    public  int topTubeTemp;
    public  int bottomTubeTemp;

    public String warmMode; //M_H_HEAT 上下管加热 M_T_HEAT 上管加热 M_B_HEAT 下管加热 M_ALL_HEAT 全加热
    public String windMode; // 上排风扇 背风风扇
    /**
     * Despite its name, this holds the 0 or 1 fan switch described in its comment. Nothing here
     * limits it to those two values.
     */
    public int windTemp; // 0是关 1是开


    /**
     * The reads must mirror writeToParcel. Reading windMode before warmMode would swap the two
     * strings without any error.
     */
    protected OvenCookHistoryInfo(Parcel in) {
        topTubeTemp = in.readInt();
        bottomTubeTemp = in.readInt();
        warmMode = in.readString();
        windMode = in.readString();
        windTemp = in.readInt();
    }

    public static final Creator<OvenCookHistoryInfo> CREATOR = new Creator<OvenCookHistoryInfo>() {
        @Override
        public OvenCookHistoryInfo createFromParcel(Parcel in) {
            return new OvenCookHistoryInfo(in);
        }

        @Override
        public OvenCookHistoryInfo[] newArray(int size) {
            return new OvenCookHistoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(topTubeTemp);
        dest.writeInt(bottomTubeTemp);
        dest.writeString(warmMode);
        dest.writeString(windMode);
        dest.writeInt(windTemp);
    }
}
