package com.evnovo.evnevia.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The countdown dial: a handle dragged round a dial sets the minutes, one turn an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class DragCircleViewTest {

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
        DragCircleView dial = dialMadeInCode();
        dial.setValueChangeListener(IGNORED);
        draw(dial);
    }

    private static DragCircleView dialMadeInCode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DragCircleView dial = new DragCircleView(activity);
        dial.setDialResources(activity.getDrawable(R.drawable.cooking_circle_shadow),
                R.drawable.curve_pointer, R.drawable.curve_pointer);
        dial.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dial.layout(0, 0, dial.getMeasuredWidth(), dial.getMeasuredHeight());
        return dial;
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
