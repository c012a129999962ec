/*
 * Tests CommonTextActivity on its own, with no device or server. It is opened with type 1,
 * position 3 and a text, which must show in the input. An empty text must not close the page.
 * After a wait past the tap filter, a new text must close it with RESULT_OK and hand back that
 * text with the same type and position.
 */
package com.evnovo.evnevia.module.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * No setUp or tearDown: the page is built from intent extras alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTextActivityTest {

    /** The edited tip goes back to the caller with its type and position; an empty text is refused. */
    @Test
    public void editedTextGoesBackToTheCaller() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonTextActivity.class)
                .putExtra("type", 1).putExtra("position", 3).putExtra("content", "少放盐");
        CommonTextActivity activity = Robolectric.buildActivity(CommonTextActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.input_content);
        // Confirms the incoming content is loaded into the field.
        assertEquals("少放盐", input.getText().toString());

        input.setText("");
        activity.findViewById(R.id.right_text).performClick();
        // The empty text is refused, so the page stays open.
        assertFalse(activity.isFinishing());

        Thread.sleep(600); // taps closer than half a second are dropped
        input.setText("少放盐，多放糖");
        activity.findViewById(R.id.right_text).performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("少放盐，多放糖", shadow.getResultIntent().getStringExtra("content"));
        // Type and position come back unchanged as 1 and 3. The default of -1 would reveal a
        // missing extra.
        assertEquals(1, shadow.getResultIntent().getIntExtra("type", -1));
        assertEquals(3, shadow.getResultIntent().getIntExtra("position", -1));
    }
}
