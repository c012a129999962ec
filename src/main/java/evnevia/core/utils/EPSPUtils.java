/*
 * Keeps one process-wide SharedPreferences wrapper. It stores recipe JSON under the recipe id as
 * key, and per-device popup flags under a fixed prefix joined to the device MAC id. The instance
 * and its single Editor are made on the first getInstance call; contexts passed on later calls are
 * ignored.
 */
package evnevia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储菜谱信息
 */
public class EPSPUtils {
    private static final String APP_SP_NAME = "com.tokit.app-ep-sp";
    private static EPSPUtils spUtils;
    private static final String IS_SHOW_DEVICE_LOCK_POPUP_WINDOW = "isShowDeviceLockPopupWindow";
    private static final String IS_SHOW_DEVICE_COVER_POPUP_WINDOW = "isShowDeviceCoverPopupWindow";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private EPSPUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static EPSPUtils getInstance(Context context) {
        // The instance is created without locking, so concurrent first calls can each build one.
        if (spUtils == null) {
            spUtils = new EPSPUtils(context);
        }
        return spUtils;
    }

    /**
     * 保存烹饪菜谱json
     *
     * @param pid       菜谱id
     * @param jsonCmd   json
     */
    public void setCookProfile(String pid, String jsonCmd) {
        // apply() queues the write to disk asynchronously, while the in-memory value is visible at
        // once. Any pid string, including one equal to a flag key, shares the same key space.
        editor.putString(pid, jsonCmd).apply();
    }

    /**
     * 获取对应菜谱
     *
     * @param pid
     * @return
     */
    public String getCookProfile(String pid) {
        // Returns null when nothing has been stored for pid.
        return sharedPreferences.getString(pid, null);
    }


    public void setShowDeviceLockPopupWindow(String macId, boolean isShow) {
        // The key is the prefix with macId appended, so each device keeps its own flag.
        editor.putBoolean(IS_SHOW_DEVICE_LOCK_POPUP_WINDOW + macId, isShow).apply();
    }

    public boolean isShowDeviceLockPopupWindow(String macId) {
        // Defaults to true, so the popup shows until it is explicitly turned off for that device.
        return sharedPreferences.getBoolean(IS_SHOW_DEVICE_LOCK_POPUP_WINDOW + macId, true);
    }

    public void setShowDeviceCoverPopupWindow(String macId, boolean isShow) {
        editor.putBoolean(IS_SHOW_DEVICE_COVER_POPUP_WINDOW + macId, isShow).apply();
    }

    public boolean isShowDeviceCoverPopupWindow(String macId) {
        return sharedPreferences.getBoolean(IS_SHOW_DEVICE_COVER_POPUP_WINDOW + macId, true);
    }

}
