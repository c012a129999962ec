/*
 * Holds two allow-view flags, one for admires and one for focus/fans, plus a user id, and is built
 * with a public no-argument constructor and setters. Parcelling writes each flag as one byte and
 * then the id as an int. The protected constructor reads the same three values back in order when
 * CREATOR rebuilds the object.
 */
package com.evnovo.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrivacyResponse implements Parcelable {
    private boolean allowViewAdmire;
    private boolean allowViewFocusFans;
    private int userId;

    public UserPrivacyResponse() {
    }

    public void setAllowViewAdmire(boolean allowViewAdmire) {
        this.allowViewAdmire = allowViewAdmire;
    }

    public boolean getAllowViewAdmire() {
        return allowViewAdmire;
    }

    public void setAllowViewFocusFans(boolean allowViewFocusFans) {
        this.allowViewFocusFans = allowViewFocusFans;
    }

    public boolean getAllowViewFocusFans() {
        return allowViewFocusFans;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: allowViewAdmire true and allowViewFocusFans false become bytes 1 then 0,
        // followed by the userId int.
        dest.writeByte(this.allowViewAdmire ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowViewFocusFans ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userId);
    }

    protected UserPrivacyResponse(Parcel in) {
        // Any non-zero byte reads as true, so the 1 and 0 above restore true and false.
        this.allowViewAdmire = in.readByte() != 0;
        this.allowViewFocusFans = in.readByte() != 0;
        this.userId = in.readInt();
    }

    public static final Creator<UserPrivacyResponse> CREATOR = new Creator<UserPrivacyResponse>() {
        @Override
        public UserPrivacyResponse createFromParcel(Parcel source) {
            return new UserPrivacyResponse(source);
        }

        @Override
        public UserPrivacyResponse[] newArray(int size) {
            return new UserPrivacyResponse[size];
        }
    };
}
