/*
 * Describes one FAQ entry through public fields: id, title, URL, icon, type, read and delete
 * markers, timestamps and a faqId. It moves across an Android Parcel. writeToParcel writes two
 * ints and nine strings in declaration order, and the protected constructor, used by CREATOR,
 * reads them back in the same order. ProblemParentInfo rebuilds lists of these entries through
 * this CREATOR.
 */
package com.evnovo.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemInfo implements Parcelable {

    public int id;
    public String title;
    public String url;
    public String createTime;
    public String type;
    public String read;
    public String iconUrl;
    public String delFlag;
    public String delTime;
    public int faqId;
    public String updateTime;

    /**
     * This is the only constructor. Values are positional, so reading one out of order would shift
     * every following field.
     */
    protected ProblemInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        url = in.readString();
        createTime = in.readString();
        type = in.readString();
        read = in.readString();
        iconUrl = in.readString();
        delFlag = in.readString();
        delTime = in.readString();
        faqId = in.readInt();
        updateTime = in.readString();
    }

    public static final Creator<ProblemInfo> CREATOR = new Creator<ProblemInfo>() {
        @Override
        public ProblemInfo createFromParcel(Parcel in) {
            return new ProblemInfo(in);
        }

        @Override
        public ProblemInfo[] newArray(int size) {
            return new ProblemInfo[size];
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
        dest.writeString(url);
        dest.writeString(createTime);
        dest.writeString(type);
        dest.writeString(read);
        dest.writeString(iconUrl);
        dest.writeString(delFlag);
        dest.writeString(delTime);
        dest.writeInt(faqId);
        dest.writeString(updateTime);
    }
}
