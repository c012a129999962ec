/*
 * A lazily created singleton over a SharedPreferences file. It stores a delay-cancel time and an
 * auto keep-warm flag, each with a default when unset. The application context is used, so the
 * instance does not hold on to the caller's Activity.
 */
package evnevia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class K3LSPUtils {
    public static final String APP_SP_NAME = "com.tokit.app-3l-sp";
    private static K3LSPUtils spUtils;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public static final String DELAY_CANCEL_TIME = "delayCancelTime";
    public static final String AUTO_KEEP_WARM = "autoKeepWarm";

    private K3LSPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static K3LSPUtils getInstance(Context context) {
        if (spUtils == null) {
            // Double-checked locking: only the first caller builds the instance, and later
            // contexts are ignored.
            synchronized (K3LSPUtils.class) {
                if (spUtils == null) {
                    spUtils = new K3LSPUtils(context);
                }
            }
        }
        return spUtils;
    }

    /**
     * 保存延时取消时间
     *
     * @param time 延时时间
     */
    public void saveDelayCancelTime(int time) {
        editor.putInt(DELAY_CANCEL_TIME, time);
        // commit() writes synchronously on the calling thread and blocks until the value reaches
        // disk.
        editor.commit();
    }

    /**
     * 保存是否自动保温
     *
     * @param autoKeepWarm
     */
    public void saveAutoKeepWarm(boolean autoKeepWarm) {
        editor.putBoolean(AUTO_KEEP_WARM, autoKeepWarm);
        editor.commit();
    }

    public int getDelayCancelTime() {
        // Returns 4 until a value has been saved.
        return sp.getInt(DELAY_CANCEL_TIME, 4);
    }

    public boolean getAutoKeepWarm() {
        // Auto keep-warm is on until it is explicitly saved as false.
        return sp.getBoolean(AUTO_KEEP_WARM, true);
    }
}
