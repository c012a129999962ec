/*
 * Runs the popular-works grid through two uses of one request: getHotData with -1 replaces the
 * list with the first page, and getHotData with the last shown item's id and isAdd true appends
 * the next page. updateUI scrolls to the top for first pages, sets the load-more footer by batch
 * size, and then replaces or appends. The detail screen is launched from the parent fragment, and
 * results that reach onActivityResult remove or update the returned work.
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
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.GsonUtils;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

/**
 * Two-column list of popular works, paged by the id of the last item shown, where -1 requests the
 * first page. The last successful first-page response is cached under "hot" and shown when a
 * first-page request fails.
 */
public class SearchOpussFragment extends BaseFragment {
    /**
     * Same value that is used for the detail launch; onActivityResult ignores other codes.
     */
    public static final int REQUEST_CODE = 150;

    private SwipeRecyclerView mRvCommunity;//社区View
    private HomeAreaSelectedAdapter mHomeAreaSelectedAdapter;
    /**
     * Set once the view exists; setUserVisibleHint does nothing before that, because mRvCommunity
     * is only assigned in onCreateView.
     */
    private boolean isCreate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_hot, null);
        mRvCommunity = view.findViewById(R.id.rv_community);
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
                // Column 0 gets 15dp on the left and 4.5dp on the right, and column 1 the reverse,
                // which gives 15dp outer margins, a 9dp gap between the columns and 10dp below
                // each item.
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
                    // Launched from the parent fragment, so under the usual Fragment rules the
                    // result goes to that parent's onActivityResult. This fragment's own override
                    // sees it only if the parent passes it on.
                    getParentFragment().startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        getHotData(-1, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && mHomeAreaSelectedAdapter != null && data != null) {
            OpusInfo opusInfo = data.getParcelableExtra("opusInfo");
            if (opusInfo == null) {
                return;
            }
            // The detail screen returns the work with an isDelete flag: deleted works leave the
            // list, and others replace their stale copy.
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
        // Each time the page becomes visible it reloads the first page, replacing whatever was
        // loaded before.
        if (isVisibleToUser) {
            getHotData(-1, false);
        }
    }

    /**
     * id is -1 for the first page, or else the id of the last item already shown; isAdd chooses
     * appending over replacing in updateUI.
     */
    private void getHotData(final int id, final boolean isAdd) {
        RecipeManager.getInstance().getPopularOpus(1, id, null, new HttpCallback<ArrayList<OpusInfo>>() {
            @Override
            public void onSuccess(ArrayList<OpusInfo> opusInfos) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // Only a successful first-page response overwrites the "hot" cache.
                if (id < 0) {
                    SPUtils.getInstance().putData("hot", GsonUtils.toJson(opusInfos));
                }
                updateUI(opusInfos, id, isAdd);
            }

            @Override
            public void onFailure(int reCode, String msg) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // The cache is read on every failure but used only for a first-page request, where
                // it is shown with isAdd false so it replaces the list. A failed later page leaves
                // the list and the footer as they are.
                ArrayList<OpusInfo> opusInfos = (ArrayList<OpusInfo>) GsonUtils.fromJson(SPUtils.getInstance().getSpt("hot"), new TypeToken<ArrayList<OpusInfo>>() {
                }.getType());
                if (id < 0 && opusInfos != null) {
                    updateUI(opusInfos, id, false);
                }
            }
        });
    }

    private void updateUI(ArrayList<OpusInfo> opusInfos, int id, boolean isAdd) {
        if (id < 0) {
            // A fresh first page is shown from the top rather than at the old scroll offset.
            mRvCommunity.scrollToPosition(0);
        }
        // 0 items mark the list empty and close load-more, 1 to 14 items close load-more, and 15
        // or more items, or a null list, keep it open; for example, a page of 10 ends paging.
        if (opusInfos != null && opusInfos.size() >= 0 && opusInfos.size() < 15) {
            if (opusInfos.size() <= 0) {
                mRvCommunity.loadMoreFinish(true, false);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        } else {
            mRvCommunity.loadMoreFinish(false, true);
        }
        if (isAdd) {
            mHomeAreaSelectedAdapter.addOpusList(opusInfos);
        } else {
            mHomeAreaSelectedAdapter.setOpusList(opusInfos);
        }
    }

    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The next page is keyed by the last shown item's id; with an empty list there is no
            // key, so load-more is closed.
            OpusInfo opusInfo = mHomeAreaSelectedAdapter.getLastItem();
            if (opusInfo != null) {
                getHotData(opusInfo.id, true);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        }
    };
}
