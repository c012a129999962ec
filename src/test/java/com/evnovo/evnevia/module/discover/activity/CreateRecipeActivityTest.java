/*
 * Tests CreateRecipeActivity in edit mode, filled from extras for name, servings, time,
 * description and picture path. A servings value of 12 must keep the page open when draft is
 * tapped. A value of 3 must close it with RESULT_OK and hand back the name, the new servings and
 * the unchanged path. The half-second wait between the two taps keeps the tap filter from dropping
 * the second one.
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
public class CreateRecipeActivityTest {

    /** Editing the head of a recipe: out-of-range servings are refused, valid fields go back to the caller. */
    @Test
    public void checkedFieldsGoBackToTheBuildPage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRecipeActivity.class)
                .putExtra("edit", true).putExtra("name", "番茄炒蛋").putExtra("member", "2")
                .putExtra("time", "15").putExtra("desc", "家常菜").putExtra("path", "recipe/1.jpg");
        CreateRecipeActivity activity = Robolectric.buildActivity(CreateRecipeActivity.class, intent).setup().get();
        EditText member = activity.findViewById(R.id.member_num);
        // Confirms the member extra is loaded into the field before it is changed.
        assertEquals("2", member.getText().toString());

        member.setText("12");
        activity.findViewById(R.id.draft_btn).performClick();
        // 12 is refused, so the page stays open.
        assertFalse(activity.isFinishing());

        Thread.sleep(600); // taps closer than half a second are dropped
        member.setText("3");
        activity.findViewById(R.id.draft_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Name and path come back as passed in; only member was changed.
        assertEquals("番茄炒蛋", result.getStringExtra("name"));
        assertEquals("3", result.getStringExtra("member"));
        assertEquals("recipe/1.jpg", result.getStringExtra("path"));
    }
}
