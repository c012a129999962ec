/*
 * Drives ScanErrorActivity with a scanned string that is not a cooker code. It checks that the
 * string is displayed, that a long press copies it to the clipboard, and that tapping rescan sets
 * RESULT_OK and finishes the screen. The static tap helper is reused by ScanLoginActivityTest for
 * views that react to raw touches.
 */
package com.evnovo.evnevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The scan-error screen: a code that is not a cooker's is shown, copied on long press, and "scan again" returns OK. */
@RunWith(RobolectricTestRunner.class)
public class ScanErrorActivityTest {

    /** A tap as OnTouchAlphaClickListener sees one: down and up inside the view. */
    static void tap(View v) {
        // Both events share downTime t, and the up event comes 50 ms later at (1,1), inside the
        // view's bounds. Dispatching real touch events reaches an OnTouchListener, which
        // performClick would bypass.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void showsTheCodeCopiesItAndScanAgainReturnsOk() {
        // A network QR payload is used as the scan because it is not a cooker's code.
        String code = "WIFI:S:kitchen;T:WPA;P:secret;;";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanErrorActivity.class).putExtra("scanString", code);
        // The activity is set up with the scanString extra, and the try block closes the
        // controller when the test ends.
        try (ActivityController<ScanErrorActivity> controller = Robolectric.buildActivity(ScanErrorActivity.class, intent).setup()) {
            ScanErrorActivity activity = controller.get();
            TextView content = activity.findViewById(R.id.tv_scan_content);
            assertEquals(code, content.getText().toString());

            // The long press copies the text, and only the first item of the primary clip is
            // compared with the code.
            content.performLongClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // A real touch sequence is used here rather than performClick, so that the rescan
            // view's touch listener sees it.
            tap(activity.findViewById(R.id.tv_rescan));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }
}
