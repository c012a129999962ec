/*
 * Tests the step editor used while writing a recipe. It is opened with a step's text, picture and
 * position. Its confirm button refuses blank text and otherwise hands all three back to the
 * caller. A second case opens a step that has no text yet.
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

@RunWith(RobolectricTestRunner.class)
public class ProduceDesActivityTest {

    /** A step's text is edited and goes back with its position and picture; a blank text is refused. */
    @Test
    public void editedStepGoesBackToTheCaller() throws InterruptedException {
        // The step at position 1 comes in with both text and a picture, so the result can be
        // checked for each of the three extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProduceDesActivity.class)
                .putExtra("produce_content", "打散鸡蛋").putExtra("produce_pic", "step/2.jpg").putExtra("position", 1);
        ProduceDesActivity activity = Robolectric.buildActivity(ProduceDesActivity.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.produce_content);
        assertEquals("打散鸡蛋", text.getText().toString());

        // Two spaces count as blank, so the editor must test the trimmed text. The refusal leaves
        // the page open.
        text.setText("  ");
        activity.findViewById(R.id.commpelte_btn).performClick();
        assertFalse(activity.isFinishing());

        // Without this wait, the second tap would fall inside the window that follows the first
        // one and would be dropped, so isFinishing would stay false.
        Thread.sleep(600); // taps closer than half a second are dropped
        text.setText("打散鸡蛋，加少许盐");
        activity.findViewById(R.id.commpelte_btn).performClick();
        assertTrue(activity.isFinishing());
        // The picture was never touched on the page, yet it must come back unchanged along with
        // the edited text and the position 1.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, result.getIntExtra("position", -1));
        assertEquals("打散鸡蛋，加少许盐", result.getStringExtra("produce_content"));
        assertEquals("step/2.jpg", result.getStringExtra("produce_pic"));
    }

    /** A new step has no text yet; its page opens with an empty box. */
    @Test
    public void stepWithoutTextOpens() {
        // No produce_content extra is given, so the box must show "" rather than a null rendered
        // as text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProduceDesActivity.class).putExtra("position", 2);
        ProduceDesActivity activity = Robolectric.buildActivity(ProduceDesActivity.class, intent).setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.produce_content)).getText().toString());
    }
}
