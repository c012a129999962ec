package com.evnovo.evnevia.module.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Ingredient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditMaterialActivityTest {

    /** Deleting an ingredient and confirming returns the list without it. */
    @Test
    public void deletedIngredientIsLeftOut() {
        ArrayList<Ingredient> ingredients = new ArrayList<>();
        ingredients.add(new Ingredient("鸡蛋", "2个"));
        ingredients.add(new Ingredient("番茄", "1个"));
        ingredients.add(new Ingredient("盐", "少许"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMaterialActivity.class)
                .putExtra("ingrelist", ingredients).putExtra("type", 1);
        EditMaterialActivity activity = Robolectric.buildActivity(EditMaterialActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.material_content);
        assertEquals(3, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.material_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.right_text).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Ingredient> result = (List<Ingredient>) shadowOf(activity).getResultIntent().getSerializableExtra("ingrelist");
        assertEquals(2, result.size());
        assertEquals("番茄", result.get(0).getName());
        assertEquals("少许", result.get(1).getQuality());
    }
}
