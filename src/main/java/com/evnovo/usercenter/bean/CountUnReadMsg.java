/*
 * Carries a message count and a read flag, and can pass through an Android Parcel, where CREATOR
 * rebuilds an instance with the protected Parcel constructor.
 */
package com.evnovo.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CountUnReadMsg implements Parcelable {

    /**
     * Typed as Object, so any value can be stored, and the getter hands it back unchanged.
     */
    private Object messageCount;
    private boolean readFlag;

    public Object getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Object messageCount) {
        this.messageCount = messageCount;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only readFlag is parcelled; messageCount is not carried across.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean goes across as one byte: true is written as 1 and false as 0.
        dest.writeByte(this.readFlag ? (byte) 1 : (byte) 0);
    }

    public CountUnReadMsg() {
    }

    protected CountUnReadMsg(Parcel in) {
        // Reads back the single byte that writeToParcel wrote, and any non-zero value gives true.
        this.readFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CountUnReadMsg> CREATOR = new Parcelable.Creator<CountUnReadMsg>() {
        @Override
        public CountUnReadMsg createFromParcel(Parcel source) {
            return new CountUnReadMsg(source);
        }

        @Override
        public CountUnReadMsg[] newArray(int size) {
            return new CountUnReadMsg[size];
        }
    };
}
