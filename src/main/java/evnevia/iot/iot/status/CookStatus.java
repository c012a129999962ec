/*
 * Holds a device's did and model, a list of result strings, a count and a status code, and passes
 * them between Android components as a Parcelable. The status code and the per-device status
 * fields are never parceled, so an unparceled copy has status 0 and those fields null.
 */
package evnevia.iot.iot.status;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态
 */
public class CookStatus implements Parcelable {

    public String did;//设备did
    public String model;//设备model
    protected int status;
    private List<String> result = new ArrayList<>();
    public int count = 0;
    //不同设备的状态
    private KCookStatus kCookStatus;
    private K3LCookStatus k3LCookStatus;
    private SKCookStatus skCookStatus;
    private OvenCookStatus ovenCookStatus;
    private SOvenCookStatus sOvenCookStatus;
    private WaterCookStatus waterCookStatus;
    private IHCookStatus ihCookStatus;
    private EPCookStatus epCookStatus;

    protected CookStatus(Parcel in) {
        this.did = in.readString();
        this.model = in.readString();
        // readStringList fills the list made by the field initializer, which runs before this
        // body; the order did, model, result, count must match writeToParcel.
        in.readStringList(result);
        this.count = in.readInt();
    }

    public CookStatus(String did, String model) {
        this.did = did;
        this.model = model;
    }


    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show in toString and in
     * the parcel.
     */
    public void setData(List<String> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.did);
        parcel.writeString(this.model);
        parcel.writeStringList(this.result);
        parcel.writeInt(this.count);
    }

    public static final Creator<CookStatus> CREATOR = new Creator<CookStatus>() {
        @Override
        public CookStatus createFromParcel(Parcel in) {
            return new CookStatus(in);
        }

        @Override
        public CookStatus[] newArray(int size) {
            return new CookStatus[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CookStatus{" +
                "did='" + did + '\'' +
                ", model='" + model + '\'' +
                ", result=" + result +
                '}';
    }

}
