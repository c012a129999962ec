package com.evnovo.evnevia.abc.util;

import java.util.Locale;

/**
 * The rice part of a cooking profile for the cookers that cook rice by kind, amount and taste:
 * rice id (2 hex digits), amount in grams (4) and taste hardness 0-100 (2).
 */
public class RiceProfileCalculator {

    public static String calculate(int riceId, int grams, int hardness) {
        return String.format(Locale.US, "%02x%04x%02x", riceId & 0xff, grams & 0xffff,
                Math.max(0, Math.min(100, hardness)));
    }
}
