/*
 * Represents one stage of a work flow: a nullable duration, a nullable definedValue and an int
 * tag, read by Gson and sent as a Parcelable. getDuration formats the duration divided by 60. The
 * parcel writes a presence byte before each nullable Integer and reads them back in the same
 * order.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 工作流程的每个阶段
 */
public class FunctionStep implements Parcelable {

    @SerializedName("duration")
    public Integer duration;
    /**
     * JSON key definedValue is stored here.
     */
    @SerializedName("definedValue")
    public Integer value;

    @SerializedName("tag")
    public int tag;

    /**
     * 将时长按 60 换算，余数恰为 30 时保留一位小数
     */
    public String getDuration() {
        // Unboxes duration, so it must not be null. For example, 90 leaves remainder 30 and
        // formats as 1.5; 100 leaves remainder 40 and returns just 1, dropping the rest; 120
        // returns 2.
        int remainder = this.duration % 60;
        int quotient = this.duration / 60;
        if (remainder > 0) {
            if (remainder == 30) {
                // Integer quotient plus the remainder as a float fraction, so 90 gives 1 + 0.5 and
                // one decimal place is shown.
                return String.format("%.1f", this.duration / 60 + (float) (this.duration % 60) / 60);
            } else {
                return String.valueOf(quotient);
            }
        } else {
            return String.valueOf(quotient);
        }
    }

    public FunctionStep() {
    }

    /**
     * Reads a presence byte and then the value for each nullable field, in the same order
     * writeToParcel writes them.
     */
    protected FunctionStep(Parcel in) {
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readInt();
        }
        tag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
        dest.writeInt(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FunctionStep> CREATOR = new Creator<FunctionStep>() {
        @Override
        public FunctionStep createFromParcel(Parcel in) {
            return new FunctionStep(in);
        }

        @Override
        public FunctionStep[] newArray(int size) {
            return new FunctionStep[size];
        }
    };
}
