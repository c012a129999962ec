/*
 * Holds an app type and a version string and can travel between Android components as a
 * Parcelable. Callers can build one with the no-argument constructor and the setters. Android
 * rebuilds copies through CREATOR and the protected Parcel constructor, which reads the two
 * strings in the order writeToParcel writes them.
 */
package evnevia.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateRequest implements Parcelable  {


    private String appType;
    private String version;

    /**
     * Reads appType first and then version, matching writeToParcel; swapping either side alone
     * would swap the two values.
     */
    protected UpdateRequest(Parcel in) {
        appType = in.readString();
        version = in.readString();
    }

    /**
     * Leaves both fields null until the setters are called; a parcelled instance in that state
     * carries two null strings.
     */
    public UpdateRequest() {

    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the class, so its name and
     * static modifier must stay as they are.
     */
    public static final Creator<UpdateRequest> CREATOR = new Creator<UpdateRequest>() {
        @Override
        public UpdateRequest createFromParcel(Parcel in) {
            return new UpdateRequest(in);
        }

        @Override
        public UpdateRequest[] newArray(int size) {
            return new UpdateRequest[size];
        }
    };

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, which fits because the parcel holds only two
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appType);
        dest.writeString(version);
    }
}
