/*
 * Holds a device's firmware versions and description and passes between components as a
 * Parcelable, read back in the order writeToParcel writes curr, latest, description and isLatest.
 * isUpdate compares the two version strings, while isLatest is a separate stored flag.
 */
package evnevia.iot.iot.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 固件信息
 */
public class Firmware implements Parcelable {

    private String curr; // 当前版本号
    private String latest; // 最新版本号
    private String description;
    /**
     * Set only through setLatest; it is not computed from curr and latest, so it can disagree with
     * isUpdate.
     */
    private boolean isLatest;

    public Firmware() {

    }

    protected Firmware(Parcel in) {
        curr = in.readString();
        latest = in.readString();
        description = in.readString();
        isLatest = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(curr);
        dest.writeString(latest);
        dest.writeString(description);
        dest.writeByte((byte) (isLatest ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Firmware> CREATOR = new Creator<Firmware>() {
        @Override
        public Firmware createFromParcel(Parcel in) {
            return new Firmware(in);
        }

        @Override
        public Firmware[] newArray(int size) {
            return new Firmware[size];
        }
    };

    public String getCurrentVersion() {
        return curr;
    }

    public void setCurrentVersion(String curr) {
        this.curr = curr;
    }

    public String getLatestVersion() {
        return latest;
    }

    public void setLatestVersion(String latest) {
        this.latest = latest;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatest(boolean isLatest) {
        this.isLatest = isLatest;
    }

    public boolean isLatest() {
        return isLatest;
    }

    /**
     * True when the strings differ ignoring case: "1.0.2" against "1.0.3" gives true, "V1.0"
     * against "v1.0" gives false; a null latest throws, a null curr gives true.
     */
    public boolean isUpdate() {
        return !latest.equalsIgnoreCase(curr);
    }
}
