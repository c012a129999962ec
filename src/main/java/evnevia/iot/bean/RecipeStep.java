/*
 * One step of a recipe: its text, countdown, media (cover image, video URL and size), a step type
 * and first-cook and special flags, passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order, which must stay identical in both.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipeStep implements Parcelable {
    /**
     * id : 260
     * content : 45段以上（淋巴水淋上）
     * countDownTime : -1
     * delFlag : 0
     * height : 0
     * proGroupType : 6
     * recipeId : 551
     * width : 0
     * videoUrl:"",
     * coverUrl: "",
     */

    public int id;
    public String content;
    public int countDownTime;
    public String delFlag;
    public int height;
    public String proGroupType;
    public int recipeId;
    public int width;
    public String coverUrl;
    public String videoUrl;
    public boolean isVideo;
    /**
     * The field initializers give stepType an empty string and stepDuration 2 on any constructed
     * instance, but the Parcel constructor then overwrites both with the parceled values, so a
     * null stepType that was written out comes back as null.
     */
    public String stepType = "";
    public int stepDuration = 2;
    public boolean isFirstCookStep;
    public boolean isSpecialStep;

    /**
     * Reads the fifteen fields in writeToParcel's order; the three booleans each take one byte and
     * read back true for any non-zero value.
     */
    protected RecipeStep(Parcel in) {
        id = in.readInt();
        content = in.readString();
        countDownTime = in.readInt();
        delFlag = in.readString();
        height = in.readInt();
        proGroupType = in.readString();
        recipeId = in.readInt();
        width = in.readInt();
        coverUrl = in.readString();
        videoUrl = in.readString();
        isVideo = in.readByte() != 0;
        stepType = in.readString();
        stepDuration = in.readInt();
        isFirstCookStep = in.readByte() != 0;
        isSpecialStep = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeInt(countDownTime);
        dest.writeString(delFlag);
        dest.writeInt(height);
        dest.writeString(proGroupType);
        dest.writeInt(recipeId);
        dest.writeInt(width);
        dest.writeString(coverUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(stepType);
        dest.writeInt(stepDuration);
        dest.writeByte((byte) (isFirstCookStep ? 1 : 0));
        dest.writeByte((byte) (isSpecialStep ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecipeStep> CREATOR = new Creator<RecipeStep>() {
        @Override
        public RecipeStep createFromParcel(Parcel in) {
            return new RecipeStep(in);
        }

        @Override
        public RecipeStep[] newArray(int size) {
            return new RecipeStep[size];
        }
    };
}
