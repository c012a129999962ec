/*
 * Parcelable wrapper for one user-info string. BaseRnActivity sends that string to JavaScript
 * under key "user" when a login change is posted.
 */
package com.velraria.reactnative.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PostRnUserInfo implements Parcelable {
    private String userInfo;

    public PostRnUserInfo() {
    }

    public PostRnUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Mirrors writeToParcel, which writes only the one string.
     */
    protected PostRnUserInfo(Parcel in) {
        userInfo = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<PostRnUserInfo> CREATOR = new Creator<PostRnUserInfo>() {
        @Override
        public PostRnUserInfo createFromParcel(Parcel in) {
            return new PostRnUserInfo(in);
        }

        @Override
        public PostRnUserInfo[] newArray(int size) {
            return new PostRnUserInfo[size];
        }
    };

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userInfo);
    }
}
