/*
 * Material entry with an id, a name and three icon URLs, filled by Gson from JSON keys through
 * @SerializedName and passed between Android components as a Parcelable.
 */
package evnevia.iot.bean.epc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Material implements Parcelable {
    @SerializedName("id")
    private int mId;
    @SerializedName(value = "icon")
    private String mIcon;

    @SerializedName(value = "midIcon")
    private String mMidIcon;
    @SerializedName(value = "lastIcon")
    private String mLastIcon;
    @SerializedName("name")
    private String mName;

    public void setId(int id) {
        mId = id;
    }
    public int getId() {
        return mId;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }
    public String getIcon() {
        return mIcon;
    }

    public void setMidIcon(String midIcon) {
        mMidIcon = midIcon;
    }

    public String getMidIcon() {
        return mMidIcon;
    }

    /**
     * The setter names setmLastIcon and setmName keep the field prefix, unlike the other setters,
     * so callers must use these exact names.
     */
    public void setmLastIcon(String mLastIcon) {
        this.mLastIcon = mLastIcon;
    }

    public String getLastIcon() {
        return mLastIcon;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }


    /**
     * Parcel order is id, name, icon, midIcon, lastIcon, which differs from the declaration order;
     * writeToParcel uses the same order, and both must change together or the strings land in the
     * wrong fields.
     */
    protected Material(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mIcon = in.readString();
        mMidIcon = in.readString();
        mLastIcon = in.readString();


    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeString(mMidIcon);
        dest.writeString(mLastIcon);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild single instances and arrays of Material when a Parcel
     * is read.
     */
    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            return new Material(in);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };

    /**
     * Lists fields in declaration order, not parcel order, quoting each string.
     */
    @Override
    public String toString() {
        return "Material{" +
                "mId=" + mId +
                ", mIcon='" + mIcon + '\'' +
                ", mMidIcon='" + mMidIcon + '\'' +
                ", mLastIcon='" + mLastIcon + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }
}
