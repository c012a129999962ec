/*
 * Ingredient line of a recipe, with its name, quantity text, type, cover image and an edit flag,
 * passed between Android components as a Parcelable.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipeIngredientInfo implements Parcelable {

    /**
     * id : 164
     * allowedEdit : true
     * delFlag : 0
     * name : 鸭子
     * quality : 1斤
     * recipeId : 192
     * type : 1
     */

    public int id;
    public String addTime;
    public boolean allowedEdit;
    public String delFlag;
    public String name;
    public String quality;
    public int recipeId;
    public String type;
    public String coverImg;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both methods must change
     * together.
     */
    protected RecipeIngredientInfo(Parcel in) {
        id = in.readInt();
        addTime = in.readString();
        // allowedEdit travels as one byte, 1 or 0 on write, and any non-zero byte reads back as
        // true.
        allowedEdit = in.readByte() != 0;
        delFlag = in.readString();
        name = in.readString();
        quality = in.readString();
        recipeId = in.readInt();
        type = in.readString();
        coverImg = in.readString();
    }

    /**
     * Writes the nine fields in declaration order, ints and strings as themselves and the boolean
     * as a byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(addTime);
        dest.writeByte((byte) (allowedEdit ? 1 : 0));
        dest.writeString(delFlag);
        dest.writeString(name);
        dest.writeString(quality);
        dest.writeInt(recipeId);
        dest.writeString(type);
        dest.writeString(coverImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecipeIngredientInfo> CREATOR = new Creator<RecipeIngredientInfo>() {
        @Override
        public RecipeIngredientInfo createFromParcel(Parcel in) {
            return new RecipeIngredientInfo(in);
        }

        @Override
        public RecipeIngredientInfo[] newArray(int size) {
            return new RecipeIngredientInfo[size];
        }
    };
}
