/*
 * Tip icon entry holding one image string from the key officialFunctionTipsIcon, parcelled as a
 * single string. The only constructor takes a Parcel, so instances come from Gson or from CREATOR.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenFunctionTips implements Parcelable{

    @SerializedName("officialFunctionTipsIcon")
    public String image; // 图标
    /**
     * Reads back the single string that writeToParcel writes.
     */
    protected OvenFunctionTips(Parcel in) {
        image = in.readString();
    }

    public static final Creator<OvenFunctionTips> CREATOR = new Creator<OvenFunctionTips>() {
        @Override
        public OvenFunctionTips createFromParcel(Parcel in) {
            return new OvenFunctionTips(in);
        }

        @Override
        public OvenFunctionTips[] newArray(int size) {
            return new OvenFunctionTips[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }
}
