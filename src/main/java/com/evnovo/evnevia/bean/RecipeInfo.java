/*
 * Summary of one recipe, with its name, cover, description, view counts and states. It is
 * Parcelable and can format its view count as display text. The Parcel order is int, string, int,
 * string, string, string, string, int, int, and it must be the same in the constructor and in
 * writeToParcel.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.evnevia.R;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.Utils;

/**
 * 菜谱信息
 */

public class RecipeInfo implements Parcelable {
    public int id;
    public int showSkimCount;
    public int skimCount;
    public int auditState;
    public String description;
    public String coverImg;
    public String name;
    public String proName;
    public String delFlag;

    /**
     * Only id is set here, so the strings stay null and the counts stay 0.
     */
    public RecipeInfo(int id) {
        this.id = id;
    }

    /**
     * A new field has to be read at the same position where writeToParcel writes it.
     */
    protected RecipeInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        skimCount = in.readInt();
        proName = in.readString();
        coverImg = in.readString();
        description = in.readString();
        delFlag = in.readString();
        auditState = in.readInt();
        showSkimCount = in.readInt();
    }

    public static final Creator<RecipeInfo> CREATOR = new Creator<RecipeInfo>() {
        @Override
        public RecipeInfo createFromParcel(Parcel in) {
            return new RecipeInfo(in);
        }

        @Override
        public RecipeInfo[] newArray(int size) {
            return new RecipeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(skimCount);
        dest.writeString(proName);
        dest.writeString(coverImg);
        dest.writeString(description);
        dest.writeString(delFlag);
        dest.writeInt(auditState);
        dest.writeInt(showSkimCount);
    }

    /**
     * Formats showSkimCount, not skimCount, through Utils.lookNumber. It then passes that text to
     * the format string in resource recipe_skin_count, fetched through the application context.
     * The resource's first format specifier receives the formatted count.
     */
    public String getActionCount() {
        String lookNum = Utils.lookNumber(showSkimCount);
        return String.format(BaseApplication.getAppContext().getString(R.string.recipe_skin_count), lookNum);
    }
}
