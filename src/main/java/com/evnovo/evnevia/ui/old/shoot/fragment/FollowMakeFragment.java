/*
 * Shows a two-column staggered feed of works below a header row of products. Each time the
 * fragment becomes visible after its view is built, the community data is fetched from page 0, and
 * on failure the copy from DBManager is shown instead. Tapping a product reloads the feed for that
 * product. Scrolling to the end requests more works, using the last shown item's id as the cursor
 * and the current product as the filter. Results from the detail screen remove or replace the
 * matching work.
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
import com.evnovo.evnevia.bean.DeviceInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.bean.PopularInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.OpusDetailNewActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.HomeAreaSelectedAdapter;
import com.evnovo.evnevia.ui.old.shoot.adapter.PopularProductAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.DBManager;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.evnevia.ui.old.shoot.widget.LoadMoreViewEmpty;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;

public class FollowMakeFragment extends BaseFragment {
    private View inflate;
    private SwipeRecyclerView mRvOpus;
    private HomeAreaSelectedAdapter mHomeAreaSelectedAdapter;

    public static final int REQUEST_CODE = 150;
    private boolean isCreate;
    private LoadingView mLoadingView;
    private PopularProductAdapter popularProductAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_follow, null);
        // initView must run first, because initData uses the views it looks up.
        initView();
        initData();
        return inflate;
    }

    private void initView() {
        mRvOpus = (SwipeRecyclerView) inflate.findViewById(R.id.rv_opus);
        mLoadingView = (LoadingView) inflate.findViewById(R.id.loading_view);
    }

    private void initData() {
        LoadMoreViewEmpty loadMoreViewEmpty = new LoadMoreViewEmpty(getContext());
        // The same empty-state view is both the footer and the load-more indicator. The listener
        // is the field declared further down, which is already set when the view is created.
        mRvOpus.addFooterView(loadMoreViewEmpty);
        mRvOpus.setLoadMoreView(loadMoreViewEmpty);
        mRvOpus.setLoadMoreListener(SwipeRecyclerView);
        addHeadView();
        mHomeAreaSelectedAdapter = new HomeAreaSelectedAdapter();
        mRvOpus.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvOpus.setAdapter(mHomeAreaSelectedAdapter);

        mRvOpus.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets no side insets.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();
                    // Every other item gets 15 dp on its outer side and 4.5 dp on its inner side,
                    // so the gap between the two columns is 9 dp. All items, position 0 included,
                    // get 10 dp below.
                    if (spanIndex == 0) {
                        outRect.left = Utils.dipToPx(view.getContext(), 15);
                        outRect.right = Utils.dipToPx(view.getContext(), 4.5f);
                    } else {
                        outRect.right = Utils.dipToPx(view.getContext(), 15);
                        outRect.left = Utils.dipToPx(view.getContext(), 4.5f);
                    }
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
                UMUtils.onEvent("Community_FollowWorks_Click", "ContentID", opusInfo.id);
                Intent intent = new Intent(getContext(), OpusDetailNewActivity.class);
                intent.putExtra("opus_id", opusInfo.id);
                // The detail screen is started from the parent fragment with REQUEST_CODE 150 and
                // the work's id.
                getParentFragment().startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // This is set last, so a visibility change that arrives before the view is built does not
        // trigger a load.
        isCreate = true;
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.recycle_item_popular_product,null,false);
        RecyclerView rvP = headView.findViewById(R.id.rv_product);
        // The product header scrolls horizontally in two rows.
        rvP.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        popularProductAdapter = new PopularProductAdapter();
        rvP.setAdapter(popularProductAdapter);
        popularProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(View view,Object object) {
                super.onSuccess(view,object);
                DeviceInfo deviceInfo = (DeviceInfo) object;
                // A null product is allowed; it is tracked with a null label and passed on as the
                // filter.
                upEvent("摄区",  "筛选",deviceInfo == null ? null : deviceInfo.proName,"");
                // A lastId of -1 with isAdd false fetches a fresh list for the selected product
                // and replaces the feed.
                getPopularOpus(-1,deviceInfo,false);
            }
        });

        mRvOpus.addHeaderView(headView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (mHomeAreaSelectedAdapter == null || data == null) return;
            OpusInfo opusInfo = data.getParcelableExtra("opusInfo");
            if (opusInfo == null) return;
            // A work marked as deleted is removed; any other returned work replaces the shown
            // copy.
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
        // The feed reloads every time the page becomes visible once the view exists.
        if (isVisibleToUser && isCreate) {
            getCommunityData();
        }
    }

    private void getCommunityData() {

        RecipeManager.getInstance().communityOpus(0, new HttpCallback<PopularInfo>() {
            @Override
            public void onSuccess(PopularInfo data) {
                if (Utils.isDestroy(getActivity())) return;
                updateUI(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (Utils.isDestroy(getActivity())) return;
                PopularInfo communityInfoFromDb = DBManager.getInstance().getFollowMakeFragmentInfo();
                // On failure, the locally stored data is shown; updateUI ignores it if it is null.
                updateUI(communityInfoFromDb);
            }
        });
    }

    private void updateUI(PopularInfo data) {
        if (data == null) return;
        // The list scrolls to the top because both the header products and the works list are
        // replaced.
        mRvOpus.scrollToPosition(0);
        popularProductAdapter.setProductInfos(data.productList);
        mHomeAreaSelectedAdapter.setOpusList(data.opusList);
        // A non-empty works list leaves loading more open. An empty one shows the empty state and
        // stops loading more.
        if (data.opusList != null && data.opusList.size() > 0) {
            mRvOpus.loadMoreFinish(false, true);
        } else {
            mRvOpus.loadMoreFinish(true, false);
        }
    }

    SwipeRecyclerView.LoadMoreListener SwipeRecyclerView = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            LogUtil.e("SwipeRecyclerView onLoadMore");
            OpusInfo lastItem = mHomeAreaSelectedAdapter.getLastItem();
            // Loading more needs a last item to use as the cursor. With no items, loading finishes
            // with nothing more to load.
            if(popularProductAdapter != null && lastItem != null){
                DeviceInfo deviceInfo = popularProductAdapter.getmCurType();
                getPopularOpus(lastItem.id,deviceInfo,true);
            }else {
                mRvOpus.loadMoreFinish(false, false);
            }

        }
    };

    public void getPopularOpus(int lastId,  DeviceInfo deviceInfo,final boolean isAdd) {
        RecipeManager.getInstance().getPopularOpus(0,lastId,deviceInfo,new HttpCallback<ArrayList<OpusInfo>>() {
            @Override
            public void onSuccess(ArrayList<OpusInfo> data) {
                if (Utils.isDestroy(getActivity())) return;
                mLoadingView.hide();
                // A page of fewer than 15 works ends loading more. It is shown as empty only when
                // a fresh load returns no works. A null list or 15 or more works leave loading
                // more open. For example, appending 7 works gives loadMoreFinish(false, false).
                if(data != null && data.size() < 15){

                    if (data.size() <= 0 && !isAdd) {
                        mRvOpus.loadMoreFinish(true, false);
                    } else {
                        mRvOpus.loadMoreFinish(false, false);
                    }
                }else{
                    mRvOpus.loadMoreFinish(false, true);
                }

                // Appended pages are added to the end. A fresh load replaces the list and scrolls
                // back to the top.
                if (isAdd) {
                    mHomeAreaSelectedAdapter.addOpusList(data);
                } else {
                    mHomeAreaSelectedAdapter.setOpusList(data);
                    mRvOpus.scrollToPosition(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (Utils.isDestroy(getActivity())) return;
                mLoadingView.hide();
                // A failure leaves loading more open, so the same request can be made again.
                mRvOpus.loadMoreFinish(false, true);
            }
        });
    }
}
