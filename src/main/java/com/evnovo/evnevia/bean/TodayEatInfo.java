/*
 * Describes one recommended eating entry: its cover images, name, description, type and a list of
 * RecipeInfo items. It parcels the entry so it can pass between Android components. writeToParcel
 * and the Parcel constructor follow the same field order, and the recipe list is written and
 * rebuilt through RecipeInfo.CREATOR. The sole constructor takes a Parcel, so instances normally
 * come from CREATOR.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TodayEatInfo implements Parcelable {

    public String indexCoverImg; // 封面
    public String name; // 名字
    public String description; //描述
    public String coverImg;
    public ArrayList<RecipeInfo> recipeList;
    public int type;

    protected TodayEatInfo(Parcel in) {
        indexCoverImg = in.readString();
        name = in.readString();
        description = in.readString();
        coverImg = in.readString();
        recipeList = in.createTypedArrayList(RecipeInfo.CREATOR);
        type = in.readInt();
    }

    public static final Creator<TodayEatInfo> CREATOR = new Creator<TodayEatInfo>() {
        @Override
        public TodayEatInfo createFromParcel(Parcel in) {
            return new TodayEatInfo(in);
        }

        @Override
        public TodayEatInfo[] newArray(int size) {
            return new TodayEatInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indexCoverImg);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(coverImg);
        dest.writeTypedList(recipeList);
        dest.writeInt(type);
    }
}
