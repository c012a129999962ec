package com.evnovo.evnevia.widget.chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The line chart: its points, stepX apart, drawn as one line with the area under it shaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LineViewTest {

    /** Counts the paths drawn and keeps the right edge of the widest. */
    private static class Recorder extends Canvas {
        int paths;
        float right;

        Recorder() {
            super(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            right = Math.max(right, bounds.right);
        }
    }

    @Test
    public void aRedrawDrawsTheSameChart() {
        LineView chart = new LineView(Robolectric.setupActivity(Activity.class));
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        chart.draw(first);
        chart.draw(second);
        assertEquals(first.paths, second.paths);
        assertEquals(first.right, second.right, 0f);
    }

    @Test
    public void distancesGivenAgainKeepTheSpacing() {
        LineView chart = new LineView(Robolectric.setupActivity(Activity.class));
        // 40 in all: points 920 / 40 = 23 px apart, the 20th at 19 * 23 = 437
        chart.setDis(new int[]{10, 10, 10, 10});
        chart.setDis(new int[]{10, 10, 10, 10});
        // no distances leave the spacing as it was
        chart.setDis(new int[0]);
        Recorder canvas = new Recorder();
        chart.draw(canvas);
        assertEquals(437f, canvas.right, 0f);
    }
}
