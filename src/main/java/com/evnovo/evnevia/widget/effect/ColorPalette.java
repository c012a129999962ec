package com.evnovo.evnevia.widget.effect;

import android.graphics.Color;

/**
 * One phase of a cooking as the curves draw it: its name, the colours its stretch of the curve
 * runs between, and where its stretch ends (the count of samples so far).
 */
public class ColorPalette {

    /** The colours of the phases in order, from cool to hot; phase i runs from COLORS[i] to COLORS[i + 1]. */
    public static final int[] COLORS = {
            Color.parseColor("#7FD4FF"), Color.parseColor("#5FC3A6"), Color.parseColor("#F9D84A"),
            Color.parseColor("#FFA43A"), Color.parseColor("#FF7043"), Color.parseColor("#E53935"),
            Color.parseColor("#B71C1C")};

    private final String name;
    private int startColor = COLORS[0];
    private int endColor = COLORS[1];
    private int endPosition;

    public ColorPalette(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }
}
