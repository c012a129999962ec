/*
 * Exercises the countdown dial view built in code rather than from XML: drawing it, dragging its
 * handle with raw touch events, and starting it from a remaining time. A helper creates the view
 * on a fresh activity, gives it its dial and pointer drawables, and measures and lays it out with
 * unspecified specs so it takes its own size. Another helper draws it onto a bitmap canvas of that
 * size.
 */
package com.evnovo.evnevia.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The countdown dial: a handle dragged round a dial sets the minutes, one turn an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class DragCircleViewTest {

    /**
     * A listener that does nothing, for tests that need one set but check no callbacks.
     */
    private static final DragCircleView.ValueChangeListener IGNORED = new DragCircleView.ValueChangeListener() {
        @Override
        public void onAngleChanged(float angle) {
        }

        @Override
        public void onTimeChanged(long minutes, long seconds) {
        }
    };

    @Test
    public void aDialMadeInCodeIsDrawn() {
        // This test passes if drawing completes without throwing; nothing else is asserted.
        DragCircleView dial = dialMadeInCode();
        dial.setValueChangeListener(IGNORED);
        draw(dial);
    }

    @Test
    public void theHandleIsDraggedWithNoListenerSet() {
        DragCircleView dial = dialMadeInCode();
        draw(dial);
        // x and y are the centre, so the down at (x, 10) is near the top and the move to (2x − 10,
        // y) is near the right edge, a quarter turn clockwise.
        int x = dial.getWidth() / 2;
        int y = dial.getHeight() / 2;
        // the handle sits at the top; a quarter turn to the right is 15 minutes
        dial.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        dial.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2 * x - 10, y, 0));
        draw(dial);
        // A quarter of the 60-minute turn is 15 minutes, and 15 × 60000 = 900000 ms.
        assertEquals(15 * 60000L, dial.getTotalValue());
    }

    @Test
    public void startingTurnsTheDialToTheRemainingTimeAndRuns() {
        DragCircleView dial = dialMadeInCode();
        dial.setValueChangeListener(IGNORED);
        // Current time and remaining value are set before FLINGSTART; the remaining 9 minutes is
        // 540000 ms.
        dial.setCurrentTime(30);
        dial.setRemainedValue(9 * 60000L);
        dial.setState(DragCircleView.DragState.FLINGSTART);
        // Advancing the main looper by one second lets the work the view posts in that time run
        // before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DragCircleView.DragState.RUN, dial.getState());
    }

    private static DragCircleView dialMadeInCode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DragCircleView dial = new DragCircleView(activity);
        dial.setDialResources(activity.getDrawable(R.drawable.cooking_circle_shadow),
                R.drawable.curve_pointer, R.drawable.curve_pointer);
        // UNSPECIFIED specs with size 0 let the view choose its own measured size, and the layout
        // then gives it exactly that size.
        dial.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dial.layout(0, 0, dial.getMeasuredWidth(), dial.getMeasuredHeight());
        return dial;
    }

    private static void draw(View view) {
        // The bitmap matches the view's laid-out size; a zero width or height would make
        // createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
