/*
 * A Parcelable holder for five profile strings. writeToParcel and the Parcel constructor handle
 * them in the same fixed order, and CREATOR uses that constructor to rebuild an object on the
 * receiving side.
 */
package evnevia.iot.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's public profile (for sharing): id, nickname, phone and avatar.
 */
public class CMAvatarInfo implements Parcelable {
    private String uId;
    private String nickname;
    private String mobile;
    private String icon;
    private String avatarUrl;

    public CMAvatarInfo() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A field added on one side
     * without the other, or out of order, shifts every later value into the wrong field.
     */
    protected CMAvatarInfo(Parcel in) {
        uId = in.readString();
        nickname = in.readString();
        mobile = in.readString();
        icon = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uId);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(icon);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<CMAvatarInfo> CREATOR = new Creator<CMAvatarInfo>() {
        @Override
        public CMAvatarInfo createFromParcel(Parcel in) {
            return new CMAvatarInfo(in);
        }

        @Override
        public CMAvatarInfo[] newArray(int size) {
            // Used when an array of these objects is unparceled.
            return new CMAvatarInfo[size];
        }
    };

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
