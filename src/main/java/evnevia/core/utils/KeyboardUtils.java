/*
 * Shows the soft keyboard for a view after making that view focusable and focused, and hides the
 * keyboard through the view's window token. The activity overload falls back to the decor view
 * when nothing has focus.
 */
package evnevia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard show/hide.
 */
public class KeyboardUtils {

    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The keyboard attaches to the focused view, so both focusable flags are set first; this
        // lets a view that was not focusable take focus from code.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Every view in a window carries the same window token, so the decor view can close
            // the keyboard when no view has focus.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    /**
     * Stops watching the keyboard of this activity. The app registers no keyboard listener, so
     * there is nothing to remove.
     */
    public static void unregisterSoftInputChangedListener(Activity activity) {
    }
}
