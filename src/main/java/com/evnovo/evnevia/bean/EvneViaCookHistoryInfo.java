/*
 * Holds one saved rice-cooker setting (warm flags, rice name and id, texture) and passes it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the five fields in the same order: byte, byte, string, int, int.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvneViaCookHistoryInfo implements Parcelable {
    public boolean autoWarm; //是否自动保温
    public boolean canAutoWarm; //是否可以自动保温

    public String rice;
    public int riceId;

    public int texture;


    /**
     * Each boolean comes back true for any nonzero byte, which matches the 1 or 0 that
     * writeToParcel writes.
     */
    protected EvneViaCookHistoryInfo(Parcel in) {
        autoWarm = in.readByte() != 0;
        canAutoWarm = in.readByte() != 0;
        rice = in.readString();
        riceId = in.readInt();
        texture = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel, so the name and the static
     * modifier must stay as they are.
     */
    public static final Creator<EvneViaCookHistoryInfo> CREATOR = new Creator<EvneViaCookHistoryInfo>() {
        @Override
        public EvneViaCookHistoryInfo createFromParcel(Parcel in) {
            return new EvneViaCookHistoryInfo(in);
        }

        @Override
        public EvneViaCookHistoryInfo[] newArray(int size) {
            return new EvneViaCookHistoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeByte((byte) (autoWarm ? 1 : 0));
        dest.writeByte((byte) (canAutoWarm ? 1 : 0));
        dest.writeString(rice);
        dest.writeInt(riceId);
        dest.writeInt(texture);
    }
}
