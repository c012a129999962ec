package com.evnovo.evnevia.abc.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Facts about the installed app for the update check and the downloaded update.
 */
public class DensityUtil {

    /** The installed version code, as text; "0" when unknown. */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** The app's id on the update server: its package name. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The folder the update is downloaded to, ending with "/". */
    public static String getCacheDir() {
        return android.os.Environment.getExternalStoragePublicDirectory("EvnoVoCache").getPath() + File.separator;
    }
}
