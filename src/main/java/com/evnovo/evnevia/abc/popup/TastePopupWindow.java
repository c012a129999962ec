/*
 * Focusable bottom popup built from pop_taste. The constructor's type chooses which of two button
 * groups is visible. A single click listener maps each button id to one Listener method and then
 * dismisses the popup. The custom-duration button is the exception: it leaves the popup open so
 * showCustomTime can reveal the time wheels, and their confirm button then reports the picked hour
 * and minute.
 */
package com.evnovo.evnevia.abc.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.widget.TimePicker;

/**
 * Picks the taste of the rice (soft, moderate, firm, or a custom curve) and the cooking time of a
 * slow-cooked dish (40 minutes, 1.5, 2.5 or 4 hours, or a time of one's own). Each choice goes to
 * the listener.
 */
public class TastePopupWindow extends PopupWindow {

    public interface Listener {
        void onClicktasteSoft(View view);

        void onClicktasteModerate(View view);

        void onClicktasteHard(View view);

        void onClicktasteCustom(View view);

        void onClickTofortyLayout(View view);

        void onClickToninetyLayout(View view);

        void onClickToOnefiftyLayout(View view);

        void onClickTofourLayout(View view);

        void onClickTocustomLayout(View view);

        void onCustomTimeSelected(View view, int hour, int minute);
    }

    private Listener listener;
    private final View customTime;
    private final TimePicker picker;

    /**
     * @param type    4 shows the taste choices, other types the cooking times
     * @param setting the taste set now
     */
    public TastePopupWindow(Activity activity, int type, String setting, Object unused1, Object unused2) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_taste, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup, and the time picker inside it, receive input while shown.
        setFocusable(true);
        View view = getContentView();
        // Only type 4 shows the taste group. Every other value, including 0 or negative ones,
        // shows the duration group.
        boolean taste = type == 4;
        view.findViewById(R.id.pop_taste_options).setVisibility(taste ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pop_taste_durations).setVisibility(taste ? View.GONE : View.VISIBLE);
        // The custom-time area is only ever made visible, by showCustomTime. Nothing in this class
        // hides it again.
        customTime = view.findViewById(R.id.pop_taste_custom_time);
        picker = view.findViewById(R.id.pop_taste_picker);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing and the popup stays open, because this
                // return skips dismiss.
                if (listener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.pop_taste_soft) {
                    listener.onClicktasteSoft(v);
                } else if (id == R.id.pop_taste_moderate) {
                    listener.onClicktasteModerate(v);
                } else if (id == R.id.pop_taste_hard) {
                    listener.onClicktasteHard(v);
                } else if (id == R.id.pop_taste_custom) {
                    listener.onClicktasteCustom(v);
                } else if (id == R.id.pop_duration_40) {
                    listener.onClickTofortyLayout(v);
                } else if (id == R.id.pop_duration_90) {
                    listener.onClickToninetyLayout(v);
                } else if (id == R.id.pop_duration_150) {
                    listener.onClickToOnefiftyLayout(v);
                } else if (id == R.id.pop_duration_240) {
                    listener.onClickTofourLayout(v);
                } else if (id == R.id.pop_duration_custom) {
                    // This return keeps the popup open, so the caller can show the custom time
                    // wheels within it.
                    listener.onClickTocustomLayout(v);
                    return;
                } else if (id == R.id.pop_taste_time_ok) {
                    // Hour and minute are read from the picker at the moment of the tap, then the
                    // popup is dismissed below.
                    listener.onCustomTimeSelected(v, picker.getCurrentHour(), picker.getCurrentMinute());
                }
                // Reached by every handled id except the custom-duration one, after its listener
                // call.
                dismiss();
            }
        };
        // Every id in this list must exist in pop_taste; otherwise findViewById returns null and
        // setting the listener fails.
        for (int id : new int[]{R.id.pop_taste_soft, R.id.pop_taste_moderate, R.id.pop_taste_hard,
                R.id.pop_taste_custom, R.id.pop_duration_40, R.id.pop_duration_90, R.id.pop_duration_150,
                R.id.pop_duration_240, R.id.pop_duration_custom, R.id.pop_taste_time_ok}) {
            view.findViewById(id).setOnClickListener(click);
        }
    }

    /**
     * The listener can be set or replaced after construction, because the click handler reads the
     * field at tap time.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the wheels for a cooking time of one's own. */
    public void showCustomTime() {
        // Needs no listener, and does not change which button group is visible.
        customTime.setVisibility(View.VISIBLE);
    }
}
