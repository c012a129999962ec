/*
 * Carries one entry of a Tag's list and parcels it as name, cover image, id and model, in that
 * order on both the write and the read side. The Parcel constructor has to mirror writeToParcel
 * exactly: Tag reads a whole list of these back to back, so a shift in one item would misread
 * every later field.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagItem implements Parcelable{
     public String tagClassifyName;
     public String coverImg;
     public int tagId;
     public String proGroupType;
     public String model;


    public String getTagClassifyName() {
        return tagClassifyName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getTagId() {
        return tagId;
    }

    @Override
    public String toString() {
        return
			"TagItem{" + 
			"tagClassifyName = '" + tagClassifyName + '\'' + 
			",coverImg = '" + coverImg + '\'' + 
			",tagId = '" + tagId + '\'' + 
			"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagClassifyName);
        dest.writeString(coverImg);
        dest.writeInt(tagId);
        dest.writeString(model);
    }

    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };

    public TagItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected TagItem(Parcel in) {
        tagClassifyName = in.readString();
        coverImg = in.readString();
        tagId = in.readInt();
        model = in.readString();
    }
}
