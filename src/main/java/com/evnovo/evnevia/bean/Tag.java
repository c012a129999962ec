/*
 * Holds one tag classification and its nested list of TagItem entries, and lets it travel between
 * Android components as a Parcelable. A Parcel carries no field names, so the Parcel constructor
 * and writeToParcel must handle the same fields in the same order: name, cover, id, flag byte,
 * type, item list, model. CREATOR rebuilds instances through the protected constructor. The nested
 * list is read and written through TagItem's own CREATOR and writeToParcel.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Tag implements Parcelable {
    public String tagClassifyName;
    private String coverImg;
    private int tagId;
    private boolean isAllCategories;
    private String type;
    public List<TagItem> tags;
    public String model;


    protected Tag(Parcel in) {
        tagClassifyName = in.readString();
        coverImg = in.readString();
        tagId = in.readInt();
        // The boolean travels as one byte; writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isAllCategories = in.readByte() != 0;
        type = in.readString();
        // createTypedArrayList pairs with writeTypedList in writeToParcel, so each item is rebuilt
        // with TagItem.CREATOR.
        tags = in.createTypedArrayList(TagItem.CREATOR);
        model = in.readString();
    }

    public Tag() {
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public String getTagClassifyName() {
        return tagClassifyName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getTagId() {
        return tagId;
    }

    public boolean isIsAllCategories() {
        return isAllCategories;
    }

    public String getType() {
        return type;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "tagClassifyName = '" + tagClassifyName + '\'' +
                ",tagId = '" + tagId + '\'' +
                ",isAllCategories = '" + isAllCategories + '\'' +
                ",type = '" + type + '\'' +
                ",tags = '" + tags + '\'' +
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
        dest.writeByte((byte) (isAllCategories ? 1 : 0));
        dest.writeString(type);
        dest.writeTypedList(tags);
        dest.writeString(model);
    }
}
