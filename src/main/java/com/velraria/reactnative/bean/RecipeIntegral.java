/*
 * Parcelable carrier for a single string id, exposed both as a public field and through getter and
 * setter.
 */
package com.velraria.reactnative.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipeIntegral implements Parcelable {
    public String id;

    public RecipeIntegral(String id) {
        this.id = id;
    }

    /**
     * The read order must match writeToParcel, which writes only the id.
     */
    protected RecipeIntegral(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<RecipeIntegral> CREATOR = new Creator<RecipeIntegral>() {
        @Override
        public RecipeIntegral createFromParcel(Parcel in) {
            return new RecipeIntegral(in);
        }

        @Override
        public RecipeIntegral[] newArray(int size) {
            return new RecipeIntegral[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
