/*
 * One image in a picture set, with its caption, size, URL and the id of its work. It is parcelled
 * as int, string, int, int, int, string, and the constructor reads in that same order. It travels
 * inside OpusInfo's pictures list through writeTypedList and CREATOR.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图集
 *
 */

public class OpusPictures implements Parcelable {
    public int id;
    public String description;
    public int imgHeight;
    public int imgWidth;
    public int opusId;
    public String imgUrl;


    /**
     * imgHeight is read before imgWidth, matching the write order. Swapping the reads on one side
     * only would swap the two dimensions without any error.
     */
    protected OpusPictures(Parcel in) {
        id = in.readInt();
        description = in.readString();
        imgHeight = in.readInt();
        imgWidth = in.readInt();
        opusId = in.readInt();
        imgUrl =in.readString();
    }

    public static final Creator<OpusPictures> CREATOR = new Creator<OpusPictures>() {
        @Override
        public OpusPictures createFromParcel(Parcel in) {
            return new OpusPictures(in);
        }

        @Override
        public OpusPictures[] newArray(int size) {
            return new OpusPictures[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeInt(imgHeight);
        dest.writeInt(imgWidth);
        dest.writeInt(opusId);
        dest.writeString(imgUrl);

    }
}
