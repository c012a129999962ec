/*
 * Checks several runtime permissions together and stops at the first one that is not granted.
 */
package evnevia.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    /**
     * @return true if every permission is granted
     */
    public static boolean checkSelfPermissions(Context context, String[] permissions) {
        // An empty array has nothing that can fail, so it returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
