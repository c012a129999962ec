/*
 * Parcelable event for a deleted item, holding a type and a business id. BaseRnActivity.delete
 * forwards it to JavaScript as deleteBusinessEvent.
 */
package com.velraria.reactnative.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Delete implements Parcelable {
    private String type;
    private String businessId;

    public Delete() {
    }

    public Delete(String type, String businessId) {
        this.type = type;
        this.businessId = businessId;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps type and businessId.
     */
    protected Delete(Parcel in) {
        type = in.readString();
        businessId = in.readString();
    }

    /**
     * Android uses this to rebuild Delete instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Delete> CREATOR = new Creator<Delete>() {
        @Override
        public Delete createFromParcel(Parcel in) {
            return new Delete(in);
        }

        @Override
        public Delete[] newArray(int size) {
            return new Delete[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(businessId);
    }
}
