package com.evnovo.evnevia.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    /** Opened for input, the scanner goes straight to adding a rice by hand, without the photo part. */
    @Test
    public void inputOpensManualEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class)
                .putExtra("input", "input");
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof ManuallyFragment);
        View view = shown.getView();
        assertEquals("手动添加", ((TextView) view.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ll_input_rice_image).getVisibility());
    }
}
