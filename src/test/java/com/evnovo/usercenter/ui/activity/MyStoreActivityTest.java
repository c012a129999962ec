/*
 * Signs in as 13800000001 and opens the favourites screen. It expects the server's three favourite
 * recipes in the list, with the first row showing the adapter's first name.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.adapter.MyStoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Favourite recipes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStoreActivityTest {

    @Test
    public void favouriteRecipesAreListed() {
        TestSupport.signedIn("13800000001", "123456");
        MyStoreActivity activity = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);

        // Waits until rows are laid out, not only until data has arrived, so that getChildAt(0)
        // below has a view to read.
        TestSupport.until("the favourites", () -> list.getChildCount() > 0);
        // The list is a SwipeRecyclerView, and getOriginAdapter returns the app's own
        // MyStoreAdapter, with its data, rather than the view's adapter.
        MyStoreAdapter adapter = (MyStoreAdapter) ((com.yanzhenjie.recyclerview.SwipeRecyclerView) list).getOriginAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getData().get(0).getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
