/*
 * Parcelable pair of a type string and an int value. The constructor and writeToParcel both handle
 * type and then definedValue. That order must stay matched even though the fields are declared
 * after the methods.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IHCookerHistoryInfo implements Parcelable {


    /**
     * The reads must mirror writeToParcel exactly. A new field has to go in at the same position
     * in both methods, or every later read shifts.
     */
    protected IHCookerHistoryInfo(Parcel in) {
        type = in.readString();
        definedValue = in.readInt();
    }

    public static final Creator<IHCookerHistoryInfo> CREATOR = new Creator<IHCookerHistoryInfo>() {
        @Override
        public IHCookerHistoryInfo createFromParcel(Parcel in) {
            return new IHCookerHistoryInfo(in);
        }

        @Override
        public IHCookerHistoryInfo[] newArray(int size) {
            return new IHCookerHistoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(type);
        dest.writeInt(definedValue);
    }

    public String type;
    public int definedValue;
}
