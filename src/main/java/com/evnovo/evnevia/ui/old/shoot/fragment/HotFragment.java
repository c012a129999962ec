/*
 * Shows a two-column staggered feed of popular works, loaded in numbered pages of PAGE_SIZE items
 * starting at page 1. The first page is fetched when the view is built and again each time the
 * page becomes visible, which resets the paging state. Scrolling to the end requests the next
 * page, while mHaveNextPage and mCurrentPage track the paging position. Tapped items open either
 * the recipe screen (type "0") or the work detail screen. Returned results remove, replace or
 * delete items by id.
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
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

public class HotFragment extends BaseFragment {
    private SwipeRecyclerView mRvCommunity;
    private HomeAreaSelectedAdapter mHomeAreaSelectedAdapter;

    public static final int REQUEST_CODE = 150;
    private static final int PAGE_SIZE = 10;
    private boolean isCreate;
    /**
     * This is the last page requested; it is decremented again if an append fails.
     */
    private int mCurrentPage = 1;
    /**
     * This is false once a page comes back empty or null, which stops further page requests.
     */
    private boolean mHaveNextPage = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, null);
        mRvCommunity = (SwipeRecyclerView) view.findViewById(R.id.rv_community);
        initData();
        // isCreate is set after initData has already started the first-page load. Visibility
        // changes that arrive earlier are ignored.
        isCreate = true;
        return view;
    }

    protected void initData() {
        mHomeAreaSelectedAdapter = new HomeAreaSelectedAdapter();
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mRvCommunity.addFooterView(loadMoreView);
        mRvCommunity.setLoadMoreView(loadMoreView);
        mRvCommunity.setLoadMoreListener(SwipeRecyclerView);
        mRvCommunity.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommunity.setAdapter(mHomeAreaSelectedAdapter);

        mRvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                // Unlike the follow feed, every item, position 0 included, gets the column insets:
                // 15 dp on the outer side, 4.5 dp on the inner side and 10 dp below.
                if (spanIndex == 0) {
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
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null) return;
                OpusInfo opusInfo = (OpusInfo) object;
                UMUtils.onEvent("Community_PopularWorks_Click", "ContentID", opusInfo.id);
                // Recipes are opened through a route using businessId as "RecipeId". Other types
                // open the detail screen with businessId as "opus_id".
                if ("0".equals(opusInfo.type)) {
                    RouterActivityPath.startActivityForResult(requireActivity(), "/Recipe/RecipeActivity",
                            "RecipeId", String.valueOf(opusInfo.businessId), REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getContext(), OpusDetailNewActivity.class);
                    intent.putExtra("opus_id", opusInfo.businessId);
                    getParentFragment().startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        getHotData(mCurrentPage, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (mHomeAreaSelectedAdapter == null || data == null) return;
            OpusInfo opusInfo = data.getParcelableExtra("opusInfo");
            if (opusInfo != null) {
                if (opusInfo.isDelete) {
                    mHomeAreaSelectedAdapter.removeItem(opusInfo);
                } else {
                    mHomeAreaSelectedAdapter.replace(opusInfo);
                }
            }

            // The deleted-recipe extra is checked separately from the returned work, so one result
            // can carry both.
            String deleteRecipeId = data.getStringExtra("DELETE_RECIPE_ID");
            if (deleteRecipeId != null && !deleteRecipeId.isEmpty()) {
                int recipeID;
                try {
                    recipeID = Integer.parseInt(deleteRecipeId);
                } catch (NumberFormatException e) {
                    // A non-numeric id is ignored without showing the toast.
                    return;
                }

                ToastUtils.showToast(requireContext(), "已删除");
                mHomeAreaSelectedAdapter.removeItemById(recipeID);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreate) return;
        if (isVisibleToUser) {
            // Becoming visible restarts paging from page 1 and replaces the list.
            mHaveNextPage = true;
            mCurrentPage = 1;
            getHotData(mCurrentPage, false);
        }
    }


    SwipeRecyclerView.LoadMoreListener SwipeRecyclerView = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is raised before the request. getHotData lowers it again if the
            // append fails.
            if (mHaveNextPage) {
                mCurrentPage++;
                getHotData(mCurrentPage, true);
            } else {
                mRvCommunity.loadMoreFinish(false, false);
            }
        }
    };

    private void getHotData(int currentPage, final boolean isAdd) {
        RecipeManager.getInstance().communityContentMiddle(currentPage, PAGE_SIZE, new HttpCallback<ArrayList<OpusInfo>>() {
            @Override
            public void onSuccess(ArrayList<OpusInfo> data) {
                if (Utils.isDestroy(getActivity())) return;
                // mHaveNextPage is based only on the page being non-empty. For example, a page of
                // 4 items keeps it true, but updateUI still closes loading more because 4 is less
                // than PAGE_SIZE.
                mHaveNextPage = data != null && !data.isEmpty();
                // Only a successful first-page response overwrites the "hot" cache.
                if (!isAdd) {
                    SPUtils.getInstance().putData("hot", GsonUtils.toJson(data));
                }
                updateUI(data, isAdd);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (Utils.isDestroy(getActivity())) return;
                String spt = SPUtils.getInstance().getSpt("hot");
                ArrayList<OpusInfo> opus = GsonUtils.fromJson(spt, new TypeToken<ArrayList<OpusInfo>>() {
                }.getType());
                // The cache is used only for a first-page load; a failed append keeps the list as it
                // is and allows the same page to be requested again.
                if (!isAdd && opus != null) {
                    updateUI(opus, false);
                }
                if (isAdd) {
                    mCurrentPage--;
                    mRvCommunity.loadMoreFinish(false, true);
                }
            }
        });
    }

    private void updateUI(ArrayList<OpusInfo> data, boolean isAdd) {
        if (!isAdd) {
            mRvCommunity.scrollToPosition(0);
        }
        // A page with fewer than PAGE_SIZE items ends loading more, and an empty page also shows
        // the empty state. A null list or a full page leaves loading more open.
        if (data != null && data.size() < PAGE_SIZE) {
            mRvCommunity.loadMoreFinish(data.isEmpty(), false);
        } else {
            mRvCommunity.loadMoreFinish(false, true);
        }

        // Appended pages are added to the end; a first-page load replaces the whole list.
        if (isAdd) {
            mHomeAreaSelectedAdapter.addOpusList(data);
        } else {
            mHomeAreaSelectedAdapter.setOpusList(data);
        }
    }
}
