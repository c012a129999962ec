package evnevia.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Identity of this install.
 */
public class AppUtils {

    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * A stable id of this install (sent as "vid"): the Android id, or a random UUID kept in the
     * preferences when there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        String id = SPUtils.getString(context, KEY_UNIQUE_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty() || "9774d56d682e549c".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        SPUtils.setString(context, KEY_UNIQUE_ID, id);
        return id;
    }
}
