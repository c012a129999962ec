package com.evnovo.evnevia.widget.effect;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A rolling grain in the pot, drawn at its place above the bottom of the canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class DotTest {

    /** Keeps the centre y of the last circle drawn. */
    private static class Recorder extends Canvas {
        float cy;

        Recorder(int height) {
            super(Bitmap.createBitmap(300, height, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            this.cy = cy;
        }
    }

    @Test
    public void aTallerCanvasKeepsTheDotItsHeightAboveTheBottom() {
        // 239 from the top of a 260 tall design canvas: 21 above the bottom
        Dot dot = new Dot(122, 239, 10, 260);
        Recorder design = new Recorder(260);
        Recorder taller = new Recorder(400);
        dot.draw(design, 260);
        dot.draw(taller, 400);
        assertEquals(239f, design.cy, 0f);
        assertEquals(379f, taller.cy, 0f);
    }
}
