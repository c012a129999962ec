// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): the app key, redirect URL and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ignores the context, unlike the Weibo SDK, which also takes the app's package name and key hash
 * from it.
 */
public class AuthInfo implements Parcelable {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    protected AuthInfo(Parcel in) {
        appKey = in.readString();
        redirectUrl = in.readString();
        scope = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appKey);
        dest.writeString(redirectUrl);
        dest.writeString(scope);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
}
