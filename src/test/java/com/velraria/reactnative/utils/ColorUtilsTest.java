/*
 * Checks ColorUtils.parseColor against android.graphics.Color for an rgba string and for named
 * slate colours in both spellings.
 */
package com.velraria.reactnative.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The colours the RN picker's style gives in CSS form. */
@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void rgbaTakesItsAlphaAsACssFraction() {
        // The alpha is a 0–1 fraction scaled to 0–255. 0.5 × 255 is 127.5, and the expected 128
        // shows it is rounded, not truncated.
        assertEquals(Color.argb(128, 255, 0, 0), ColorUtils.parseColor("rgba(255, 0, 0, 0.5)"));
    }

    @Test
    public void bothCssSpellingsOfTheSlateGreysAreNamed() {
        // The names cover both the "gray" and "grey" endings.
        assertEquals(Color.rgb(0x2f, 0x4f, 0x4f), ColorUtils.parseColor("darkslategray"));
        assertEquals(Color.rgb(0x77, 0x88, 0x99), ColorUtils.parseColor("lightslategray"));
        assertEquals(Color.rgb(0x70, 0x80, 0x90), ColorUtils.parseColor("slategrey"));
    }
}
