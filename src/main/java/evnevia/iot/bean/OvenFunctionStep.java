/*
 * Holds the settings for one oven stage: bottom and top tube temperatures, wind temperature,
 * duration, and warm and wind modes. It is read by Gson and parcelled inside
 * DeviceFunction.modeStep.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenFunctionStep implements Parcelable {

    @SerializedName("bottomTubeTemp")
    public int bottomTubeTemp;
    @SerializedName("topTubeTemp")
    public int topTubeTemp;
    @SerializedName("windTemp")
    public int windTemp;
    @SerializedName("duration")
    public int duration;

    @SerializedName("warmMode")
    public String warmMode;

    @SerializedName("windMode")
    public String windMode;

    /**
     * Transient, so Gson skips it by default while the parcel carries it. An index therefore
     * survives a parcel round trip but not a trip through JSON.
     */
    public transient int index;

    /**
     * The read order differs from the declaration order, since duration comes after both mode
     * strings. Keep it in step with writeToParcel, not with the field order.
     */
    protected OvenFunctionStep(Parcel in) {
        bottomTubeTemp = in.readInt();
        topTubeTemp = in.readInt();
        windTemp = in.readInt();
        warmMode = in.readString();
        windMode = in.readString();
        duration = in.readInt();
        index = in.readInt();
    }

    public static final Creator<OvenFunctionStep> CREATOR = new Creator<OvenFunctionStep>() {
        @Override
        public OvenFunctionStep createFromParcel(Parcel in) {
            return new OvenFunctionStep(in);
        }

        @Override
        public OvenFunctionStep[] newArray(int size) {
            return new OvenFunctionStep[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bottomTubeTemp);
        dest.writeInt(topTubeTemp);
        dest.writeInt(windTemp);
        dest.writeString(warmMode);
        dest.writeString(windMode);
        dest.writeInt(duration);
        // Written last, so it must also be read last in the Parcel constructor.
        dest.writeInt(index);
    }

    @Override
    public String toString() {
        return "OvenFunctionStep{" +
                "bottomTubeTemp=" + bottomTubeTemp +
                ", topTubeTemp=" + topTubeTemp +
                ", windTemp=" + windTemp +
                ", warmMode='" + warmMode + '\'' +
                ", windMode='" + windMode + '\'' +
                ", duration=" + duration +
                ", index=" + index +
                '}';
    }

    public OvenFunctionStep() {
    }
}
