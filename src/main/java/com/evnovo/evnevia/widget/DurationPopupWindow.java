/*
 * Shows a row of equally wide buttons, one per cooking duration, and reports the tapped one in
 * minutes before closing. The durations come from the CookingSetup entry keyed by the recipe id as
 * a string. A missing setup, a missing entry or an empty array falls back to the program's single
 * duration. setRecipeId can be called again to rebuild the row.
 */
package com.evnovo.evnevia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.cook.CookProgram;
import com.evnovo.evnevia.abc.db.CookDuration;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.util.TimeFormatter;

/**
 * Picks a cooking duration among the preset durations of the recipe (kept by CookingSetup), or
 * the program's own duration when the recipe has none.
 */
public class DurationPopupWindow extends PopupWindow {

    public interface OnDurationSelectedListener {
        void onDurationSelected(int minutes);
    }

    private final Activity activity;
    private final CookProgram program;
    private final CookingSetup setup;
    private final LinearLayout list;
    private OnDurationSelectedListener listener;

    public DurationPopupWindow(Activity activity, int recipeId, CookProgram program, CookingSetup setup) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_duration, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.program = program;
        this.setup = setup;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the back key and outside touches reach the popup and close it.
        setFocusable(true);
        list = getContentView().findViewById(R.id.pop_duration_list);
        setRecipeId(recipeId);
    }

    public void setListener(OnDurationSelectedListener listener) {
        this.listener = listener;
    }

    public void setRecipeId(int recipeId) {
        // Old buttons are cleared first, so repeated calls replace the row instead of appending to
        // it.
        list.removeAllViews();
        CookDuration durations = setup == null ? null : setup.getCookDuration(Integer.toString(recipeId));
        // E.g. an entry with {30, 45, 60} gives three buttons; null or {} gives one button with
        // program.getDuration().
        Integer[] minutes = durations != null && durations.getDurations() != null && durations.getDurations().length > 0
                ? durations.getDurations() : new Integer[]{program.getDuration()};
        for (final Integer m : minutes) {
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setText(TimeFormatter.formatDuration(m));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDurationSelected(m);
                    }
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. with three durations each button
            // takes a third.
            list.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
