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
        assertEquals(Color.argb(128, 255, 0, 0), ColorUtils.parseColor("rgba(255, 0, 0, 0.5)"));
    }
}
