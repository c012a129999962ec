/*
 * Model of a cooking practice that Gson reads from JSON and Android passes between components as a
 * Parcelable. The getters and setters only store and return fields. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package evnevia.iot.bean.epc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Practice implements Parcelable {

    @SerializedName(value = "id")
    private int mId;
    @SerializedName(value = "name")
    private String mName;
    /**
     * The JSON key is cookScript, but the value is kept in mCookProfile and exposed through
     * getCookProfile and setCookProfile.
     */
    @SerializedName(value = "cookScript")
    private String mCookProfile;
    @SerializedName(value = "icon")
    private String mIcon;
    @SerializedName(value = "midIcon")
    private String mMidIcon;

    public void setId(int id) {
        this.mId = id;
    }

    public int getId() {
        return mId;
    }


    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setCookProfile(String cookProfile) {
        this.mCookProfile = cookProfile;
    }

    public String getCookProfile() {
        return mCookProfile;
    }

    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setMidIcon(String midIcon) {
        this.mMidIcon = midIcon;
    }

    public String getMidIcon() {
        return mMidIcon;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, name, cook profile, icon,
     * mid icon. Adding or reordering a field in one place but not the other shifts every later
     * value.
     */
    protected Practice(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mCookProfile = in.readString();
        mIcon = in.readString();
        mMidIcon = in.readString();
    }

    public static final Creator<Practice> CREATOR = new Creator<Practice>() {
        @Override
        public Practice createFromParcel(Parcel in) {
            return new Practice(in);
        }

        @Override
        public Practice[] newArray(int size) {
            return new Practice[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mCookProfile);
        dest.writeString(mIcon);
        dest.writeString(mMidIcon);
    }

    @Override
    public String toString() {
        return "Practice{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mCookProfile='" + mCookProfile + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mMidIcon='" + mMidIcon + '\'' +
                '}';
    }
}
