/*
 * Holds one system message through public fields: id, title, content, creation time, type, read
 * marker and icon URL. It crosses an Android Parcel through CREATOR. writeToParcel sends one int
 * and then six strings, and the protected constructor reads them back in that order.
 */
package com.evnovo.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMsgInfo implements Parcelable {

    public int id;
    public String title;
    public String content;
    public String createTime;
    public String type;
    public String read;
    public String iconUrl;
    // Not parcelled.
    public String convertTime;

    /**
     * Leaves convertTime at null, because the reads stop at iconUrl.
     */
    protected SystemMsgInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        createTime = in.readString();
        type = in.readString();
        read = in.readString();
        iconUrl = in.readString();
    }

    /**
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<SystemMsgInfo> CREATOR = new Creator<SystemMsgInfo>() {
        @Override
        public SystemMsgInfo createFromParcel(Parcel in) {
            return new SystemMsgInfo(in);
        }

        @Override
        public SystemMsgInfo[] newArray(int size) {
            return new SystemMsgInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(type);
        dest.writeString(read);
        dest.writeString(iconUrl);
    }
}
