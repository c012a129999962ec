package com.evnovo.evnevia.ui.old.shoot.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.shoot.Community;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import evnevia.core.http.RetrofitClient;

/**
 * The popular works feed of the community lists the server's works, ten a page, and scrolling to
 * its end loads the next page, until the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {

    @Test
    public void listsTheWorksPageByPage() {
        Community.startBackend();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HotFragment fragment = new HotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SwipeRecyclerView list = fragment.getView().findViewById(R.id.rv_community);

        Community.await(() -> list.getOriginAdapter().getItemCount() == 10);
        SwipeRecyclerView.LoadMoreListener loadMore = ReflectionHelpers.getField(list, "mLoadMoreListener");
        loadMore.onLoadMore();
        Community.await(() -> list.getOriginAdapter().getItemCount() == 20);
        loadMore.onLoadMore();
        // 24 works in the seed: the third page has the last four
        Community.await(() -> list.getOriginAdapter().getItemCount() == 24);
        // the fourth page is empty: the feed ends there and keeps the 24
        loadMore.onLoadMore();
        Community.await(() -> !(boolean) ReflectionHelpers.getField(fragment, "mHaveNextPage"));
        assertEquals(24, list.getOriginAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        Community.startBackend();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HotFragment fragment = new HotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SwipeRecyclerView list = fragment.getView().findViewById(R.id.rv_community);
        Community.await(() -> list.getOriginAdapter().getItemCount() == 10);
        SwipeRecyclerView.LoadMoreListener loadMore = ReflectionHelpers.getField(list, "mLoadMoreListener");

        // the second page fails: no server answers
        String host = RetrofitClient.baseUrl;
        RetrofitClient.baseUrl = "http://127.0.0.1:1";
        try {
            loadMore.onLoadMore();
        } finally {
            RetrofitClient.baseUrl = host;
        }
        Community.await(() -> (int) ReflectionHelpers.getField(fragment, "mCurrentPage") == 1);
        // the next scroll loads the second page, not the third
        loadMore.onLoadMore();
        Community.await(() -> list.getOriginAdapter().getItemCount() >= 14);
        assertEquals(20, list.getOriginAdapter().getItemCount());
    }
}
