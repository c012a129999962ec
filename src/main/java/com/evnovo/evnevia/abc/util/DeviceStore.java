package com.evnovo.evnevia.abc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small records kept on the phone per cooker: which finish rings have sounded, when a cooking was
 * rated, the cooker's location (set on the device settings screen) and the current cooker.
 */
public class DeviceStore {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String ringKey(String did, int recipeId, String time) {
        return did + "_" + recipeId + "_" + time;
    }

    /** True when the finish ring for this cooker, recipe and finish time has already sounded. */
    public static boolean hasRung(Context context, String did, int recipeId, String time) {
        return prefs(context, "device_rings").getBoolean(ringKey(did, recipeId, time), false);
    }

    public static void saveRung(Context context, String did, int recipeId, String time) {
        prefs(context, "device_rings").edit().putBoolean(ringKey(did, recipeId, time), true).apply();
    }

    /** Remembers that the cooking started at startDateTime was rated. */
    public static void saveCommentTime(Context context, String did, int recipeId, String startDateTime) {
        prefs(context, "device_comments").edit().putString(did + "_" + recipeId, startDateTime).apply();
    }

    /** Where the cooker is, as set on its settings screen; "" when unknown. */
    public static String getLocation(Context context, String did) {
        return prefs(context, "sharedPreferencesPublic").getString(did + "deviceLocation", "");
    }

    /** The elevation of the cooker's place; "" when unknown. */
    public static String getElevation(Context context, String did) {
        return prefs(context, "sharedPreferencesPublic").getString(did + "deviceElevation", "");
    }

    /** The amount of rice (grams) set for the rice recipe of a cooker, or null. */
    public static String getRiceAmount(Context context, String did) {
        return prefs(context, "sharedPreferencesPublic").getString(did + "riceAmount", null);
    }

    /** The cooker the rice cooking screen works with. */
    public static void saveDeviceId(Context context, String did) {
        prefs(context, "sharedPreferencesPublic").edit().putString("current_did", did).apply();
    }

    public static void saveModel(Context context, String model) {
        prefs(context, "sharedPreferencesPublic").edit().putString("current_model", model).apply();
    }
}
