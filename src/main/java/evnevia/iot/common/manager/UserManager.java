/*
 * Holds the signed-in user id and access token in memory and mirrors them to the private
 * "iot_user" preferences file. Call initialize first: it opens the file and loads the saved pair.
 * Until then, save and delete change only the fields and persist nothing.
 */
package evnevia.iot.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The account signed in to the vendor cloud: its user id and the access token the device-cloud
 * requests carry. Kept in preferences so it outlives the process.
 */
public class UserManager {
    private static final UserManager sInstance = new UserManager();

    private SharedPreferences mPreferences;
    private String mUserId;
    private String mAccessToken;

    public static UserManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("iot_user", Context.MODE_PRIVATE);
        mUserId = mPreferences.getString("userId", null);
        mAccessToken = mPreferences.getString("accessToken", null);
    }

    public void save(String userId, String accessToken) {
        mUserId = userId;
        mAccessToken = accessToken;
        if (mPreferences != null) {
            mPreferences.edit().putString("userId", userId).putString("accessToken", accessToken).apply();
        }
    }

    public void delete() {
        mUserId = null;
        mAccessToken = null;
        if (mPreferences != null) {
            // Clears the whole preferences file, not just the two keys.
            mPreferences.edit().clear().apply();
        }
    }

    public boolean isLogin() {
        // A null or empty token counts as signed out; the user id is not checked.
        return !TextUtils.isEmpty(mAccessToken);
    }

    public String getUserId() {
        return mUserId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
