package com.evnovo.evnevia.abc.cook;

import java.io.Serializable;
import java.util.Locale;

/**
 * How the cooker runs a recipe. profile is the recipe's program as the recipe server gives it (hex
 * text); the profile data sent with a start command is that program followed by the settings
 * chosen on the phone, each as fixed-width hex: duration in minutes (4 digits), keep warm (2),
 * rice id and taste (2 each, "00" when none).
 */
public class CookProgram implements Serializable {

    private String profile = "";
    private int duration;
    private int cookTime;
    private int mode;
    private int type;
    private int category;
    private boolean favorite;
    private boolean keepWarm = true;
    private String tasteSetting;
    private boolean usesRice;
    private boolean curve;
    private boolean cookBook;
    private boolean combined;
    private int reminderMinutes;
    private int[] riceSettings;
    private boolean appoint = true;
    private boolean setTime = true;

    /** A program made from a profile the recipe server sent. */
    public static CookProgram fromProfile(String profile) {
        CookProgram program = new CookProgram();
        program.setProfile(profile);
        return program;
    }

    /** Whether the cooking can be scheduled to finish at a time. */
    public boolean canAppoint() {
        return appoint;
    }

    /** Whether the cooking time can be changed. */
    public boolean canSetTime() {
        return setTime;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile == null ? "" : profile;
    }

    /** Minutes. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHours() {
        return duration / 60;
    }

    public int getMinutes() {
        return duration % 60;
    }

    public int getDurationHour() {
        return getHours();
    }

    public int getDurationMinute() {
        return getMinutes();
    }

    public void setDurationHour(int hour) {
        duration = hour * 60 + getMinutes();
    }

    public void setDurationMinute(int minute) {
        duration = getHours() * 60 + minute;
    }

    /** Minutes the cooker needs with the current settings. */
    public int getCookTime() {
        return cookTime > 0 ? cookTime : duration;
    }

    public void setCookTime(int cookTime) {
        this.cookTime = cookTime;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean canKeepWarm() {
        return keepWarm;
    }

    public void setKeepWarm(boolean keepWarm) {
        this.keepWarm = keepWarm;
    }

    public String getTasteSetting() {
        return tasteSetting;
    }

    public void setTasteSetting(String tasteSetting) {
        this.tasteSetting = tasteSetting;
    }

    public boolean usesRice() {
        return usesRice;
    }

    public boolean hasCurve() {
        return curve;
    }

    public boolean hasCookBook() {
        return cookBook;
    }

    public boolean isCombined() {
        return combined;
    }

    public int getReminderMinutes() {
        return reminderMinutes;
    }

    /**
     * The rice cooking set-up: taste hardness, then soak, boil, simmer and steam minutes.
     */
    public void setRiceSettings(int hardness, int soak, int boil, int simmer, int steam) {
        riceSettings = new int[]{hardness, soak, boil, simmer, steam};
    }

    public int[] getRiceSettings() {
        return riceSettings;
    }

    public String buildProfileData() {
        return buildRiceProfileData(null, null);
    }

    public String buildProfileDataWithRice(String riceIdHex) {
        return buildRiceProfileData(riceIdHex, null);
    }

    public String buildRiceProfileData(String riceIdHex, String tasteHex) {
        StringBuilder data = new StringBuilder(profile);
        data.append(String.format(Locale.US, "%04x%02x", duration & 0xffff, keepWarm ? 1 : 0));
        data.append(hex2(riceIdHex)).append(hex2(tasteHex));
        if (riceSettings != null) {
            for (int v : riceSettings) {
                data.append(String.format(Locale.US, "%02x", v & 0xff));
            }
        }
        return data.toString();
    }

    /**
     * The recipe's program with a rice set-up worked out on the phone in place of the chosen
     * settings.
     */
    public String buildCustomProfileData(String riceProfile) {
        return profile + String.format(Locale.US, "%04x%02x", duration & 0xffff, keepWarm ? 1 : 0)
                + (riceProfile == null ? "" : riceProfile);
    }

    private static String hex2(String hex) {
        if (hex == null || hex.isEmpty()) {
            return "00";
        }
        return hex.length() == 1 ? "0" + hex : hex.substring(hex.length() - 2);
    }
}
