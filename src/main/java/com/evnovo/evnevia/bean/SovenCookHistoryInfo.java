/*
 * Parcelable holder for a single temperature setting. Both parcel methods handle exactly one int.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SovenCookHistoryInfo implements Parcelable {
    public int temp;


    /**
     * A new field needs a matching read here and write in writeToParcel, in the same order.
     */
    protected SovenCookHistoryInfo(Parcel in) {
        temp = in.readInt();
    }

    public static final Creator<SovenCookHistoryInfo> CREATOR = new Creator<SovenCookHistoryInfo>() {
        @Override
        public SovenCookHistoryInfo createFromParcel(Parcel in) {
            return new SovenCookHistoryInfo(in);
        }

        @Override
        public SovenCookHistoryInfo[] newArray(int size) {
            return new SovenCookHistoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(temp);
    }
}
