/*
 * Static string accessors over one private SharedPreferences file; the private constructor leaves
 * only the static methods in use.
 */
package evnevia.iot.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static final String APP_SP_NAME = "evnevia.iot-preferences";

    private SPUtils(Context context) {
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Reading through the application context holds no activity reference; missing keys return
        // defaultValue, which is "" for the two-argument form.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getApplicationContext().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        // apply writes to disk asynchronously, but later reads in the same process already see the
        // new value.
        sp.apply();
    }
}
