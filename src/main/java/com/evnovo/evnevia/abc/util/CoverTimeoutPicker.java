/*
 * A bottom-width popup with a number wheel bounded to 1-60. The constructor inflates the view and
 * wires the OK button; setTimeout preselects a value; OK hands the wheel's current value to the
 * listener, if one is set, and then closes the popup.
 */
package com.evnovo.evnevia.abc.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.evnovo.evnevia.R;

/**
 * Picks how long (minutes, 1-60) the lid may stay open before the cooker gives up the cooking.
 */
public class CoverTimeoutPicker extends PopupWindow {

    public interface OnTimeoutSelectedListener {
        void onTimeoutSelected(int value);
    }

    private final NumberPicker picker;
    private OnTimeoutSelectedListener listener;

    public CoverTimeoutPicker(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_cover_timeout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable lets the popup take focus, so Back or a tap outside
        // can close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        View view = getContentView();
        picker = view.findViewById(R.id.pop_cover_timeout_picker);
        picker.setMinValue(1);
        picker.setMaxValue(60);
        view.findViewById(R.id.pop_cover_timeout_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK still closes the popup but the chosen value is lost.
                if (listener != null) {
                    listener.onTimeoutSelected(picker.getValue());
                }
                dismiss();
            }
        });
    }

    /** The time shown first. */
    public void setTimeout(int minutes) {
        // Clamps out-of-range input: 0 becomes 1 and 90 becomes 60.
        picker.setValue(Math.max(1, Math.min(60, minutes)));
    }

    public void setOnTimeoutSelectedListener(OnTimeoutSelectedListener listener) {
        this.listener = listener;
    }
}
