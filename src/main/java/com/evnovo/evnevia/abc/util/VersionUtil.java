/*
 * Decides whether one firmware version string is higher than another by comparing their numeric
 * parts pairwise, from the left.
 */
package com.evnovo.evnevia.abc.util;

/**
 * Compares firmware versions written as dot-separated numbers ("1.2.10").
 */
public class VersionUtil {

    /** True when latest is a higher version than current. */
    public static boolean isNewer(String current, String latest) {
        // A null or empty latest never counts as newer, while a null or empty current makes any
        // non-empty latest newer.
        if (latest == null || latest.isEmpty()) {
            return false;
        }
        if (current == null || current.isEmpty()) {
            return true;
        }
        // Any run of non-digits splits the text, so "1.2.10" gives 1, 2 and 10; a leading
        // non-digit gives an empty first part, which reads as 0 below.
        String[] c = current.split("[^0-9]+");
        String[] l = latest.split("[^0-9]+");
        for (int i = 0; i < Math.max(c.length, l.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0"; parts compare as numbers, so
            // for 1.2.10 against 1.2.9 the third part decides, 10 > 9.
            int cv = i < c.length && !c[i].isEmpty() ? Integer.parseInt(c[i]) : 0;
            int lv = i < l.length && !l[i].isEmpty() ? Integer.parseInt(l[i]) : 0;
            if (lv != cv) {
                return lv > cv;
            }
        }
        return false;
    }
}
