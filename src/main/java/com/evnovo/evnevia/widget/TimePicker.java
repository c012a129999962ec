/*
 * Lays out two NumberPickers in a row, hours 0 to 23 and minutes 0 to 59 by default. A change on
 * either wheel goes to one listener as the current hour and minute, read back from both wheels.
 * The range setters change the wheels' limits, and setTimeRange also moves both wheels to a given
 * time. After release no changes are reported, even if a new listener is set later, because the
 * wheel listeners themselves are detached.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * An hour and a minute wheel side by side, with limits on both.
 */
public class TimePicker extends LinearLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hour, int minute);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnTimeChangedListener listener;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        addView(hourPicker);
        addView(minutePicker);
        // One listener serves both wheels; it ignores which wheel moved and reports both current
        // values.
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onTimeChanged(TimePicker.this, getCurrentHour(), getCurrentMinute());
                }
            }
        };
        hourPicker.setOnValueChangedListener(changed);
        minutePicker.setOnValueChangedListener(changed);
    }

    /** The hours that can be picked; wrap lets the wheel run round from the last to the first. */
    public void setHourRange(boolean wrap, int min, int max) {
        hourPicker.setMinValue(min);
        hourPicker.setMaxValue(max);
        hourPicker.setWrapSelectorWheel(wrap);
    }

    /** The limits of both wheels, and the time shown first. */
    public void setTimeRange(int maxHour, int minHour, int maxMinute, int minMinute, int hour, int minute) {
        hourPicker.setMinValue(minHour);
        hourPicker.setMaxValue(maxHour);
        minutePicker.setMinValue(minMinute);
        minutePicker.setMaxValue(maxMinute);
        // The values are set after the limits, so they are applied against the new range.
        setCurrentHour(hour);
        setCurrentMinute(minute);
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public void setCurrentHour(int hour) {
        hourPicker.setValue(hour);
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public void setCurrentMinute(int minute) {
        minutePicker.setValue(minute);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /** Lets go of the listener when the screen closes. */
    public void release() {
        listener = null;
        hourPicker.setOnValueChangedListener(null);
        minutePicker.setOnValueChangedListener(null);
    }
}
