/*
 * Drives SearchActivity against the stub backend, with DBManager's history cleared before each
 * test. search() types text into et_search_text and fires IME_ACTION_SEARCH, the same action as
 * the keyboard's search key, then idles the main looper. One test searches the same word twice and
 * checks a single history entry, the visible result panel and delivered results. The other sends
 * only spaces and checks the toast and the still-empty history.
 */
package com.evnovo.evnevia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import evnevia.core.manager.DBManager;
import stubs.server.BackendServer;

/** Search: history in Room, results from the server, empty input refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        // History is cleared so the counts asserted start from zero.
        DBManager.getInstance().deleteAll();
    }

    private static void search(SearchActivity activity, String text) {
        EditText input = activity.findViewById(R.id.et_search_text);
        input.setText(text);
        // onEditorAction hands the action to the field's OnEditorActionListener, as pressing the
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchIsStoredOnceInHistoryAndListsResults() {
        try (ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = c.get();
            search(activity, "粥");
            // Searching the same text again keeps history at one entry, both in the store and in
            // the rv_lately_search adapter.
            search(activity, "粥");
            assertEquals(1, DBManager.getInstance().getAllHistory().size());
            RecyclerView history = activity.findViewById(R.id.rv_lately_search);
            assertEquals(1, history.getAdapter().getItemCount());
            // The result panel is visible right after the search, before the results have arrived.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_result).getVisibility());
            SwipeRecyclerView results = activity.findViewById(R.id.srv_search_result);
            // Waits up to 10 s of wall time, idling the looper each pass, until the result adapter
            // has rows.
            long end = System.currentTimeMillis() + 10000;
            while (results.getOriginAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertTrue(results.getOriginAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void emptyInputIsRefused() {
        try (ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup()) {
            // Input made only of spaces counts as empty.
            search(c.get(), "   ");
            // The toast uses a custom view, so its text is read from tv_toast_title. With no
            // toast, getLatestToast() is null and this line throws.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title);
            assertEquals(c.get().getString(R.string.no_input_text), toast.getText().toString());
            assertTrue(DBManager.getInstance().getAllHistory().isEmpty());
        }
    }
}
