/*
 * Shows the user's works as a two-column staggered grid, loaded page by page from
 * RecipeManager.getWoksStoreList with 20 items per request. INDEX_PAGE is the shared cursor:
 * pull-to-refresh and becoming visible reset it to 1, load-more increments it, and a failed later
 * page rolls it back. getHotData sends the request, and updateUI sets the footer state and then
 * replaces the adapter's list on page 1 or appends to it on later pages. Tapping a work opens its
 * detail screen for a result, and onActivityResult then removes or updates that item in place.
 */
package com.evnovo.evnevia.ui.old.shoot.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.shoot.activity.OpusDetailNewActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.HomeAreaSelectedAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.SwipeRefreshLayout;

public class MyWorksStoreFragment extends BaseFragment {
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry this
     * value.
     */
    public static final int REQUEST_CODE = 150;

    public final String TAG = "MyWorksStoreFragment";

    private SwipeRecyclerView mRvCommunity;//社区View
    private HomeAreaSelectedAdapter mHomeAreaSelectedAdapter;
    /**
     * Set once the view is built; setUserVisibleHint checks it because the views it touches are
     * only assigned in onCreateView.
     */
    private boolean isCreate;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page of the most recent request, starting at 1; updateUI reads it to choose between
     * replacing and appending.
     */
    private int INDEX_PAGE = 1;//当前页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_work_store, null);
        mRvCommunity = view.findViewById(R.id.rv_community);
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        // initData must run after both views are looked up, since it configures them and starts
        // the first request.
        initData();
        isCreate = true;
        return view;
    }

    protected void initData() {
        mHomeAreaSelectedAdapter = new HomeAreaSelectedAdapter();

        final LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mRvCommunity.addFooterView(loadMoreView);
        mRvCommunity.setLoadMoreView(loadMoreView);
        mRvCommunity.setLoadMoreListener(loadMoreListener);
        mRvCommunity.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommunity.setAdapter(mHomeAreaSelectedAdapter);
        mRvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Column 0 gets 15dp outside and 4.5dp inside, and column 1 the mirror, so both
                // outer edges get 15dp and the gap between the columns totals 9dp; each item also
                // gets 10dp below.
                if (lp.getSpanIndex() == 0) {
                    outRect.left = Utils.dipToPx(view.getContext(), 15);
                    outRect.right = Utils.dipToPx(view.getContext(), 4.5f);
                } else {
                    outRect.right = Utils.dipToPx(view.getContext(), 15);
                    outRect.left = Utils.dipToPx(view.getContext(), 4.5f);
                }
                outRect.bottom = Utils.dipToPx(view.getContext(), 10);
            }
        });
        mHomeAreaSelectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (o != null) {
                    OpusInfo opusInfo = (OpusInfo) o;
                    UMUtils.onEvent("Community_PopularWorks_Click", "ContentID", opusInfo.id);
                    Intent intent = new Intent(getContext(), OpusDetailNewActivity.class);
                    intent.putExtra("opus_id", opusInfo.id);
                    // Started for a result so the detail screen can report a deletion or an edit
                    // back through onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        getHotData(INDEX_PAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && mHomeAreaSelectedAdapter != null && data != null) {
            OpusInfo opusInfo = data.getParcelableExtra("opusInfo");
            if (opusInfo == null) {
                return;
            }
            // A work flagged as deleted is dropped from the list; any other returned work replaces
            // its matching entry.
            if (opusInfo.isDelete) {
                mHomeAreaSelectedAdapter.removeItem(opusInfo);
            } else {
                mHomeAreaSelectedAdapter.replace(opusInfo);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //创建视图
        if (!isCreate) {
            return;
        }
        // After creation, the list restarts from page 1 every time the page becomes visible.
        if (isVisibleToUser) {
            INDEX_PAGE = 1;
            getHotData(INDEX_PAGE);
        }
    }

    private void getHotData(final int page) {
        RecipeManager.getInstance().getWoksStoreList(page, 20, new HttpCallback<ArrayList<OpusInfo>>() {
            @Override
            public void onSuccess(ArrayList<OpusInfo> opusInfos) {
                // The reply can arrive after the activity is gone, and the views are not touched
                // then.
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                updateUI(opusInfos);
            }

            @Override
            public void onFailure(int reCode, String msg) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // Undo the increment from load-more so the next attempt asks for the same page: if
                // page 3 fails, INDEX_PAGE goes back to 2 and the next load-more requests 3 again.
                // The equality check skips this when a refresh has already reset the cursor.
                if (page > 1 && INDEX_PAGE == page) {
                    INDEX_PAGE--;
                }
                // Keeps load-more open so the user can retry.
                mRvCommunity.loadMoreFinish(false, true);
            }
        });
    }

    private void updateUI(ArrayList<OpusInfo> opusInfos) {
        swipeRefreshLayout.setRefreshing(false);
        // Footer state by batch size: 0 items marks the result empty and stops further loading, 1
        // to 14 items stop further loading, and 15 or more items, or a null list, leave load-more
        // open.
        if (opusInfos != null && opusInfos.size() >= 0 && opusInfos.size() < 15) {
            if (opusInfos.size() <= 0) {
                mRvCommunity.loadMoreFinish(true, false);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        } else {
            mRvCommunity.loadMoreFinish(false, true);
        }
        // Page 1 replaces the adapter's contents, and later pages append to them.
        if (INDEX_PAGE > 1) {
            mHomeAreaSelectedAdapter.addOpusList(opusInfos);
        } else {
            mHomeAreaSelectedAdapter.setOpusList(opusInfos);
        }
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            INDEX_PAGE = 1;
            getHotData(INDEX_PAGE);
        }
    };

    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            INDEX_PAGE++;
            // With no items shown there is nothing to page after, so load-more is closed instead
            // of sending a request.
            OpusInfo opusInfo = mHomeAreaSelectedAdapter.getLastItem();
            if (opusInfo != null) {
                getHotData(INDEX_PAGE);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        }
    };
}
