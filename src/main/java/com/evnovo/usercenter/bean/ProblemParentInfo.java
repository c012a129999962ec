/*
 * Groups FAQ entries under a titled parent that has an id, timestamps and a delete marker.
 * Parcelling nests the child list: writeTypedList writes a count followed by each ProblemInfo, and
 * createTypedArrayList reads that count and rebuilds each child with ProblemInfo.CREATOR.
 */
package com.evnovo.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProblemParentInfo implements Parcelable {

    public int id;
    public String title;
    public ArrayList<ProblemInfo> faqContents;
    public String createTime;
    public String updateTime;
    public String delFlag;

    protected ProblemParentInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // This read must sit between title and createTime to match writeToParcel. A null list
        // written by writeTypedList comes back as null rather than empty.
        faqContents = in.createTypedArrayList(ProblemInfo.CREATOR);
        createTime = in.readString();
        updateTime = in.readString();
        delFlag = in.readString();
    }

    public static final Creator<ProblemParentInfo> CREATOR = new Creator<ProblemParentInfo>() {
        @Override
        public ProblemParentInfo createFromParcel(Parcel in) {
            return new ProblemParentInfo(in);
        }

        @Override
        public ProblemParentInfo[] newArray(int size) {
            return new ProblemParentInfo[size];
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
        dest.writeTypedList(faqContents);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(delFlag);
    }
}
