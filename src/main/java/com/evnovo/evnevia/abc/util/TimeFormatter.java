package com.evnovo.evnevia.abc.util;

import android.content.Context;
import android.media.AudioManager;

import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.bean.CookingMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times and texts of the cooker screens. Times of the day are given in minutes after midnight,
 * durations in minutes.
 */
public class TimeFormatter {

    private static final long TOAST_INTERVAL_MS = 2000;
    private static long lastToastTime;

    /**
     * True at most once every two seconds, so repeated status updates do not stack toasts.
     */
    public static synchronized boolean canShowToast() {
        long now = System.currentTimeMillis();
        if (now - lastToastTime < TOAST_INTERVAL_MS) {
            return false;
        }
        lastToastTime = now;
        return true;
    }

    private static int nowMinutes() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** "HH:mm". */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** A time of the day as "HH:mm"; values past midnight wrap. */
    public static String formatTime(int minutesOfDay) {
        int m = ((minutesOfDay % 1440) + 1440) % 1440;
        return formatTime(m / 60, m % 60);
    }

    /** The remaining time on the countdown, "HH:mm". */
    public static String formatCountdown(int hour, int minute) {
        return formatTime(hour, minute);
    }

    /** "1小时30分钟", "2小时", "40分钟". */
    public static String formatDuration(int hour, int minute) {
        if (hour > 0 && minute > 0) {
            return hour + "小时" + minute + "分钟";
        }
        return hour > 0 ? hour + "小时" : minute + "分钟";
    }

    /** A duration in minutes, "1小时30分钟" or "40分钟". */
    public static String formatDuration(int minutes) {
        int m = Math.max(0, minutes);
        return formatDuration(m / 60, m % 60);
    }

    /** A duration in seconds, "2分30秒" or "45秒". */
    public static String formatSeconds(int seconds) {
        int s = Math.max(0, seconds);
        return s >= 60 ? s / 60 + "分" + (s % 60 > 0 ? s % 60 + "秒" : "") : s + "秒";
    }

    /** When a recipe started now will be done: "预计HH:mm完成". */
    public static String getTargetTimeText(Recipe recipe) {
        return "预计" + formatFinishTime(recipe.getProgram().getCookTime()) + "完成";
    }

    /** The time of the day when something lasting this many minutes from now ends, "HH:mm". */
    public static String formatFinishTime(int minutesFromNow) {
        return formatTime(nowMinutes() + minutesFromNow);
    }

    /** "今天" when the time of the day is still to come today, else "明天". */
    public static String formatDayPrefix(int minutesOfDay) {
        return minutesOfDay > nowMinutes() ? "今天" : "明天";
    }

    /** A scheduled finish, "今天 HH:mm" or "明天 HH:mm". */
    public static String formatScheduleTime(int minutesOfDay) {
        return formatDayPrefix(minutesOfDay) + " " + formatTime(minutesOfDay);
    }

    /** When cooking has to start to end at the scheduled time, "HH:mm". */
    public static String formatStartTime(int scheduleMinutes, int duration) {
        return formatTime(scheduleMinutes - duration);
    }

    /**
     * Fills a format of a day word and a time ("%s %02d:%02d ...") for an appointment at
     * hour:minute: "今天" when a cooking of durationMinutes started now ends before that time,
     * else "明天".
     */
    public static String formatEndTime(String format, int hour, int minute, int durationMinutes) {
        String day = hour * 60 + minute >= nowMinutes() + durationMinutes ? "今天" : "明天";
        return String.format(Locale.US, format, day, hour, minute);
    }

    /** Milliseconds from now until the next time the clock shows this time of the day. */
    public static long scheduleToMillis(int minutesOfDay) {
        Calendar now = Calendar.getInstance();
        Calendar at = (Calendar) now.clone();
        at.set(Calendar.HOUR_OF_DAY, 0);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.MINUTE, minutesOfDay);
        if (!at.after(now)) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis() - now.getTimeInMillis();
    }

    /** "yyyy-MM-dd". */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * A date and time as the cooker reports it, two digits a value: "MMddHHmm", optionally
     * followed by the finish "MMdd". Null when it is not that.
     */
    public static int[] parseDateTime(String value) {
        if (value == null || value.length() % 2 != 0 || !value.matches("[0-9]+")) {
            return null;
        }
        int[] result = new int[value.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.parseInt(value.substring(i * 2, i * 2 + 2));
        }
        return result;
    }

    /** True for comma-separated whole numbers, like "5,10,15". */
    public static boolean isIntList(String value) {
        return value != null && value.matches("\\s*-?[0-9]+(\\s*,\\s*-?[0-9]+)*\\s*");
    }

    public static int[] parseIntList(String value) {
        String[] parts = value.trim().split("\\s*,\\s*");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i]);
        }
        return result;
    }

    /** The digits of a scanned bar code. */
    public static String formatBarCode(String raw) {
        return raw == null ? "" : raw.replaceAll("[^0-9]", "");
    }

    /** Sets the media volume to this step, within the phone's range. */
    public static void setMediaVolume(Context context, int volume) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
        }
    }

    /** What the cooker does with a recipe, for the status bar: "正在烹饪" and the name. */
    public static String getCookingName(Recipe recipe) {
        return "正在烹饪" + recipe.getName();
    }

    /** The finished dish, for the status bar. */
    public static String getFinishedName(Recipe recipe) {
        return recipe == null ? "" : recipe.getName();
    }

    /** Copies what a cooker message tells into the last known status. */
    public static void fillCookerStatus(CookerStatus status, CookingMessage message) {
        String name = message.getName();
        if (name.equalsIgnoreCase("notice") || name.equalsIgnoreCase("error")) {
            status.code = String.valueOf(message.getCode());
            if (name.equalsIgnoreCase("error")) {
                status.status = "error";
                status.subStatus = Integer.toHexString(message.getCode());
            }
            return;
        }
        status.recipeId = Integer.toHexString(message.getRecipeId());
        status.duration = String.valueOf(message.getDuration());
        status.schedule = String.valueOf(message.getSchedule());
        if (name.startsWith("start") || name.startsWith("resume") || name.equalsIgnoreCase("cooking")) {
            status.status = name.endsWith("p") ? "precook" : "running";
        } else if (name.equalsIgnoreCase("finisha")) {
            status.status = "autokeepwarm";
            status.subStatus = "finish";
        } else if (name.equalsIgnoreCase("finish")) {
            status.status = "waiting";
            status.subStatus = "finish";
        } else if (name.equalsIgnoreCase("cancel")) {
            status.status = "waiting";
            status.subStatus = null;
        }
    }
}
