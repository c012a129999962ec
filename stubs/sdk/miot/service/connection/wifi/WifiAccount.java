// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.connection.wifi;

import android.content.Context;
import android.content.SharedPreferences;

/** The Wi-Fi passwords the user typed, kept per SSID. */
public class WifiAccount {
    private final SharedPreferences preferences;

    public WifiAccount(Context context) {
        preferences = context.getSharedPreferences("miot_wifi", Context.MODE_PRIVATE);
    }

    public String getPassword(String ssid) {
        return preferences.getString(ssid, null);
    }

    public void savePassword(String ssid, String password) {
        preferences.edit().putString(ssid, password).apply();
    }
}
