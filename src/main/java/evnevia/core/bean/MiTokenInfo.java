/*
 * Holds an OAuth-style token set: access token, refresh token, expiry seconds, MAC algorithm and
 * key, open id, scope and a stored end time for the access token. It can be passed between Android
 * components as a Parcelable and also written with Java serialization. The Parcel constructor and
 * writeToParcel must stay in step, because Parcel values are read back by position, not by name.
 */
package evnevia.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MiTokenInfo implements Parcelable, Serializable {

    private String accessTokenEndTime;
    private String access_token;
    private int expires_in;
    private String mac_algorithm;
    private String mac_key;
    private String openId;
    private String refresh_token;
    private String scope;

    /**
     * Reads the eight fields in exactly the order writeToParcel writes them: six strings around
     * one int in third place. Adding, removing or moving a field on one side only shifts every
     * later read, for example putting the MAC key into the algorithm. The constructor is
     * protected, so outside code builds instances through CREATOR rather than calling it directly.
     */
    protected MiTokenInfo(Parcel in) {
        accessTokenEndTime = in.readString();
        access_token = in.readString();
        expires_in = in.readInt();
        mac_algorithm = in.readString();
        mac_key = in.readString();
        openId = in.readString();
        refresh_token = in.readString();
        scope = in.readString();
    }

    /**
     * Android looks up this static field by its exact name CREATOR when it rebuilds the object
     * from a Parcel; renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<MiTokenInfo> CREATOR = new Creator<MiTokenInfo>() {
        @Override
        public MiTokenInfo createFromParcel(Parcel in) {
            return new MiTokenInfo(in);
        }

        @Override
        public MiTokenInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Android expects from newArray.
            return new MiTokenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits because every field is a
        // string or an int.
        return 0;
    }

    /**
     * Write order defines the wire layout that the Parcel constructor reads back, and flags is
     * ignored because every field is a plain value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessTokenEndTime);
        dest.writeString(access_token);
        dest.writeInt(expires_in);
        dest.writeString(mac_algorithm);
        dest.writeString(mac_key);
        dest.writeString(openId);
        dest.writeString(refresh_token);
        dest.writeString(scope);
    }

    public void setAccessTokenEndTime(String accessTokenEndTime) {
        this.accessTokenEndTime = accessTokenEndTime;
    }

    public String getAccessTokenEndTime() {
        return accessTokenEndTime;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setMac_algorithm(String mac_algorithm) {
        this.mac_algorithm = mac_algorithm;
    }

    public String getMac_algorithm() {
        return mac_algorithm;
    }

    public void setMac_key(String mac_key) {
        this.mac_key = mac_key;
    }

    public String getMac_key() {
        return mac_key;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

}
