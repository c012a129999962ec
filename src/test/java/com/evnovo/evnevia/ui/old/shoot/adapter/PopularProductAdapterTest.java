/*
 * Checks that the popular-product chip list drops its shown items when the adapter gets a null
 * list after a full one. A staggered grid with two horizontal rows is filled with twenty products,
 * and the main looper is drained so the chips are laid out. The null list then arrives, and a
 * sideways scroll plus another drain make the RecyclerView lay out again before its children are
 * counted.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.bean.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The product chips above the community's follow-make works, two rows that scroll sideways.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularProductAdapterTest {

    @Test
    public void anAnswerWithNoProductsClearsTheShownChips() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView chips = new RecyclerView(activity);
        // Two spans in horizontal orientation give the two rows, so the scrollBy(300, 0) below
        // moves along the axis the chips scroll on.
        chips.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        PopularProductAdapter adapter = new PopularProductAdapter();
        chips.setAdapter(adapter);
        activity.setContentView(chips);
        ArrayList<DeviceInfo> products = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            DeviceInfo product = new DeviceInfo();
            product.proName = "product " + i;
            products.add(product);
        }
        adapter.setProductInfos(products);
        // Draining the main looper lets the posted layout pass run, so chips are really bound
        // before the list is cleared.
        shadowOf(Looper.getMainLooper()).idle();

        // the next answer has no product list, and the user scrolls the chips
        adapter.setProductInfos(null);
        // The scroll and the idle after it make the RecyclerView lay out again against the
        // adapter's new count, which the assertion expects to leave no child views.
        chips.scrollBy(300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chips.getChildCount());
    }
}
