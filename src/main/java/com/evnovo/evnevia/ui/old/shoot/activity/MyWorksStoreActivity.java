/*
 * Shows the user's stored works in a two-column staggered grid, loaded 20 at a time from
 * RecipeManager, with pull-to-refresh and load-more paging. INDEX_PAGE is the shared page counter.
 * onResume and refresh reset it to 1, load-more increments it, and updateUI reads it to decide
 * whether a response replaces or extends the list. A failed later page rolls the counter back.
 * Tapping an item opens OpusDetailNewActivity for a result, and the OpusInfo that comes back is
 * either removed from the adapter or replaces its old entry.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.shoot.adapter.HomeAreaSelectedAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;
import evnevia.core.widget.TitleBar;

public class MyWorksStoreActivity extends AppCompatActivity {
    /**
     * Tags the detail-screen launch so onActivityResult only reacts to results from that screen.
     */
    public final static int REQUEST_CODE = 150;
    public final String TAG = "MyWorksStoreFragment";

    private TitleBar titleBar;
    private boolean isCreate;
    private SwipeRecyclerView mRvCommunity;
    private HomeAreaSelectedAdapter mHomeAreaSelectedAdapter;
    /**
     * Number of the page most recently requested, 1-based. updateUI reads it when a response
     * arrives, so it reflects the latest request rather than the page that produced that response.
     */
    private int INDEX_PAGE = 1;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.fragment_my_work_store);
        mRvCommunity = findViewById(R.id.rv_community);
        titleBar = findViewById(R.id.title_bar);
        loadingView = findViewById(R.id.classify_loading);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        // onResume runs right after onCreate, so on first launch page 1 is requested twice. Both
        // responses replace the list because INDEX_PAGE is 1 at that point.
        initData();
        isCreate = true;
        titleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume reloads only the first page, which replaces any appended
        // pages. Returning from another screen therefore shows a fresh first page.
        INDEX_PAGE = 1;
        getHotData(INDEX_PAGE);
    }

    protected void initData() {
        mHomeAreaSelectedAdapter = new HomeAreaSelectedAdapter();
        LoadMoreView view = new LoadMoreView(this);
        mRvCommunity.addFooterView(view);
        mRvCommunity.setLoadMoreView(view);
        mRvCommunity.setLoadMoreListener(loadMoreListener);
        mRvCommunity.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommunity.setAdapter(mHomeAreaSelectedAdapter);

        mRvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span 0 is the left column and gets a 15dp outer margin and 4.5dp inner margin.
                // The right column mirrors this, so columns are 9dp apart with 15dp at each screen
                // edge.
                if (params.getSpanIndex() == 0) {
                    outRect.left = Utils.dipToPx(view.getContext(), 15f);
                    outRect.right = Utils.dipToPx(view.getContext(), 4.5f);
                } else {
                    outRect.right = Utils.dipToPx(view.getContext(), 15f);
                    outRect.left = Utils.dipToPx(view.getContext(), 4.5f);
                }
                outRect.bottom = Utils.dipToPx(view.getContext(), 10f);
            }
        });

        mHomeAreaSelectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj != null) {
                    OpusInfo opusInfo = (OpusInfo) obj;
                    UMUtils.onEvent("Community_PopularWorks_Click", "ContentID", opusInfo.id);
                    Intent toOpusDetail = new Intent(MyWorksStoreActivity.this, OpusDetailNewActivity.class);
                    // The detail screen receives only the id under "opus_id", not the whole
                    // OpusInfo.
                    toOpusDetail.putExtra("opus_id", opusInfo.id);
                    startActivityForResult(toOpusDetail, REQUEST_CODE);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        getHotData(INDEX_PAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Data is null when the detail screen closes without setting a result intent, and then
            // the list is left unchanged.
            if (mHomeAreaSelectedAdapter != null && data != null) {
                OpusInfo opusInfo1 = data.getParcelableExtra("opusInfo");
                if (opusInfo1 == null) {
                    return;
                }
                // The returned item's isDelete flag chooses between removing it and replacing the
                // existing entry with the updated copy.
                if (opusInfo1.isDelete) {
                    mHomeAreaSelectedAdapter.removeItem(opusInfo1);
                } else {
                    mHomeAreaSelectedAdapter.replace(opusInfo1);
                }
            }
        }
    }

    private void getHotData(int indexPage) {
        // The request asks for the given page with size 20. INDEX_PAGE in updateUI decides whether the
        // results append or replace.
        RecipeManager.getInstance().getWoksStoreList(indexPage, 20, new HttpCallback<ArrayList<OpusInfo>>() {
            @Override
            public void onSuccess(ArrayList<OpusInfo> opusInfos) {
                // Refreshing is stopped before the destroyed check, so the spinner ends even if
                // the results are then dropped.
                swipeRefreshLayout.setRefreshing(false);
                if (Utils.isDestroy(MyWorksStoreActivity.this)) {
                    return;
                }
                updateUI(opusInfos);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                swipeRefreshLayout.setRefreshing(false);
                if (Utils.isDestroy(MyWorksStoreActivity.this)) {
                    return;
                }
                // Only a failed later page is rolled back, and only if no newer request has moved
                // the counter. For example, if page 3 fails while INDEX_PAGE is still 3, it
                // becomes 2, so the next load-more asks for page 3 again. A failed first page
                // leaves the list untouched.
                if (indexPage > 1) {
                    if (INDEX_PAGE == indexPage) {
                        INDEX_PAGE = indexPage - 1;
                    }
                    // Reports data not empty and more available, so the footer stays ready for
                    // another load-more.
                    mRvCommunity.loadMoreFinish(false, true);
                }
            }
        });
    }

    private void updateUI(ArrayList<OpusInfo> opusInfos) {
        // Fewer than 15 items counts as the last page. 0 items reports empty with no more, and
        // 1–14 reports data with no more. A null list or one of 15 or more, such as a full 20,
        // reports that more pages exist.
        if (opusInfos != null && opusInfos.size() >= 0 && opusInfos.size() < 15) {
            if (opusInfos.size() <= 0) {
                mRvCommunity.loadMoreFinish(true, false);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        } else {
            mRvCommunity.loadMoreFinish(false, true);
        }

        // Pages after the first append to the adapter, while page 1 replaces its contents.
        if (INDEX_PAGE > 1) {
            mHomeAreaSelectedAdapter.addOpusList(opusInfos);
        } else {
            mHomeAreaSelectedAdapter.setOpusList(opusInfos);
        }
        // The empty-state image and text are set from the adapter's total list, not from this
        // response. An empty later page therefore does not trigger them while earlier items
        // remain.
        if (mHomeAreaSelectedAdapter.getOpusList().size() == 0) {
            loadingView.setEmptyImage(R.drawable.blank_nolike_nor);
            loadingView.setLoadingImageEmpty(R.string.my_store_no_data);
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
            // The counter advances before the check. If the adapter has no last item, no request
            // is sent and load-more ends with no more data, leaving the counter advanced until the
            // next reset.
            INDEX_PAGE = INDEX_PAGE + 1;
            if (mHomeAreaSelectedAdapter.getLastItem() != null) {
                getHotData(INDEX_PAGE);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        }
    };
}
