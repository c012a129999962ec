/*
 * Holds recipe cooker settings: a default duration, a type, an appointment flag and duration
 * limits, read by Gson and sent as a Parcelable. The numbers and the flag are wrapper types, so
 * each may be null. The parcel marks each one with a leading byte, and the constructor reads them
 * back in write order.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecipeCooker implements Parcelable {

    /**
     * The JSON key defaultDuration is stored in duration.
     */
    @SerializedName("defaultDuration")
    public Integer duration;

    @SerializedName("recipeCookerType")
    public String type;

    @SerializedName("isAppointment")
    public Boolean isAppointment;

    @SerializedName("maxDuration")
    public Integer maxDuration;
    @SerializedName("minDuration")
    public Integer minDuration;

    /**
     * The order is duration, isAppointment, maxDuration, minDuration, then type. type comes last
     * even though it is declared second, and this must match writeToParcel.
     */
    protected RecipeCooker(Parcel in) {
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        byte tmpIsAppointment = in.readByte();
        // Byte 0 gives null, 1 gives true, and any other value (2 is written for false) gives
        // false.
        isAppointment = tmpIsAppointment == 0 ? null : tmpIsAppointment == 1;
        if (in.readByte() == 0) {
            maxDuration = null;
        } else {
            maxDuration = in.readInt();
        }
        if (in.readByte() == 0) {
            minDuration = null;
        } else {
            minDuration = in.readInt();
        }
        type = in.readString();
    }

    public static final Creator<RecipeCooker> CREATOR = new Creator<RecipeCooker>() {
        @Override
        public RecipeCooker createFromParcel(Parcel in) {
            return new RecipeCooker(in);
        }

        @Override
        public RecipeCooker[] newArray(int size) {
            return new RecipeCooker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        // Three-state encoding: 0 means null, 1 means true, 2 means false.
        dest.writeByte((byte) (isAppointment == null ? 0 : isAppointment ? 1 : 2));
        if (maxDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxDuration);
        }
        if (minDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minDuration);
        }
        // Written after all nullable fields, matching the final read in the constructor.
        dest.writeString(type);
    }
}
