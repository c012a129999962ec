/*
 * Recipe detail record that Gson fills from JSON and that Android passes between components as a
 * Parcelable, carrying ingredient, step and cooking-tool lists as nested Parcelables.
 * writeToParcel and the Parcel constructor form one positional stream: each field is written and
 * then read back in the same order and with the same type, so adding, removing or reordering a
 * field needs the same change in both. The CREATOR is what the platform calls to rebuild an
 * instance.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecipeDetailInfo implements Parcelable {
    public int id;
    public int auditState;
    public String coverImg;
    public String description;
    public int duration;
    public int difficulty;
    public int totalDiners;
    public String firstFrame;
    public boolean isVideo;
    public String name;
    public String proType;
    public int skimCount;
    public String tips;
    public String type;
    public String videoUrl;
    public int userId;
    public List<RecipeIngredientInfo> ingredients;
    public List<RecipeStep> steps;
    public boolean isCollect;
    public String offUserIcon;

    public String cookscript;
    /**
     * Gson reads this value from either the weighCookscript or the weightCookscript JSON key and
     * writes it back under weighCookscript.
     */
    @SerializedName(value = "weighCookscript",alternate = "weightCookscript")
    public String weighCookscript;
    public RecipeCooker recipeCooker;

    public List<RecipeDeviceInfo> cookToolList;
    public int pictureHeight;
    public int pictureWidth;
    public int commentCount;
    public int collectCount;

    /**
     * Rebuilds an instance from the stream produced by writeToParcel; any mismatch in order or
     * type shifts every later read and yields wrong values or an exception.
     */
    protected RecipeDetailInfo(Parcel in) {
        id = in.readInt();
        auditState = in.readInt();
        coverImg = in.readString();
        description = in.readString();
        duration = in.readInt();
        difficulty = in.readInt();
        totalDiners = in.readInt();
        firstFrame = in.readString();
        // Booleans travel as a single byte: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        isVideo = in.readByte() != 0;
        name = in.readString();
        proType = in.readString();
        skimCount = in.readInt();
        tips = in.readString();
        type = in.readString();
        videoUrl = in.readString();
        userId = in.readInt();
        Parcelable[] ingredientInfos = in.readParcelableArray(RecipeIngredientInfo.class.getClassLoader());
        if (ingredientInfos != null) {
            // readParcelableArray returns a plain Parcelable[] that cannot be cast to the element
            // type, so it is copied into a typed array first; the resulting Arrays.asList list is
            // fixed-size, so add or remove on it throws UnsupportedOperationException.
            ingredients = Arrays.asList(Arrays.asList(ingredientInfos).toArray(new RecipeIngredientInfo[ingredientInfos.length]));
        }

        Parcelable[] stepParcels = in.readParcelableArray(RecipeStep.class.getClassLoader());
        if (ingredientInfos != null) {
            steps = Arrays.asList(Arrays.asList(stepParcels).toArray(new RecipeStep[stepParcels.length]));
        }

        isCollect = in.readByte() != 0;
        offUserIcon = in.readString();

        cookscript = in.readString();
        weighCookscript = in.readString();
        // writeParcelable records the concrete class name alongside the data, so a null
        // recipeCooker round-trips as null.
        recipeCooker= in.readParcelable(RecipeCooker.class.getClassLoader());
        Parcelable[] cookToolInfos = in.readParcelableArray(RecipeDeviceInfo.class.getClassLoader());
        if (ingredientInfos != null) {
            cookToolList = Arrays.asList(Arrays.asList(cookToolInfos).toArray(new RecipeDeviceInfo[cookToolInfos.length]));
        }
        pictureHeight = in.readInt();
        pictureWidth = in.readInt();
        commentCount = in.readInt();
        collectCount = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null lists are swapped for empty ones before writing, so each list slot in the stream
        // holds an array; as a side effect these fields on this object stay non-null afterwards.
        if(ingredients ==null){
            ingredients = new ArrayList<>();
        }
        if(steps ==null){
            steps = new ArrayList<>();
        }
        if(cookToolList==null){
            cookToolList = new ArrayList<>();
        }

        dest.writeInt(id);
        dest.writeInt(auditState);
        dest.writeString(coverImg);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeInt(difficulty);
        dest.writeInt(totalDiners);
        dest.writeString(firstFrame);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(name);
        dest.writeString(proType);
        dest.writeInt(skimCount);
        dest.writeString(tips);
        dest.writeString(type);
        dest.writeString(videoUrl);
        dest.writeInt(userId);
        dest.writeParcelableArray(ingredients.toArray(new RecipeIngredientInfo[ingredients.size()]), flags);
        dest.writeParcelableArray(steps.toArray(new RecipeStep[steps.size()]), flags);
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeString(offUserIcon);
        dest.writeString(cookscript);
        dest.writeString(weighCookscript);
        dest.writeParcelable(recipeCooker,flags);
        dest.writeParcelableArray(cookToolList.toArray(new RecipeDeviceInfo[cookToolList.size()]),flags);
        dest.writeInt(pictureHeight);
        dest.writeInt(pictureWidth);
        dest.writeInt(commentCount);
        dest.writeInt(collectCount);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecipeDetailInfo> CREATOR = new Creator<RecipeDetailInfo>() {
        @Override
        public RecipeDetailInfo createFromParcel(Parcel in) {
            return new RecipeDetailInfo(in);
        }

        @Override
        public RecipeDetailInfo[] newArray(int size) {
            return new RecipeDetailInfo[size];
        }
    };
}
