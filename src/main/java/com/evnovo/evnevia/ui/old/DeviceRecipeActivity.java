/*
 * Shows a paged list of recipes for one device group, identified by proGroupType, with the device
 * name as the title. startActivity packs both values into the intent; onCreate binds the title bar
 * and the SwipeRecyclerView, then initData reads the extras and requests page 1.
 * searchDeviceRecipe asks RecipeManager for a page: page 1 replaces the adapter data and drives
 * the full-screen LoadingView, while later pages append and only update the load-more footer.
 * mCurrPage holds the last page that returned data, and both load-more scrolling and the reload
 * tap request the page after it.
 */
package com.evnovo.evnevia.ui.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.home.SearchActivity;
import com.evnovo.evnevia.ui.old.connect.adapter.RecipeCommonAdapter;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

public class DeviceRecipeActivity extends BaseActivity {

    /**
     * 设备名称
     */
    public static final String KEY_SEARCH_TITLE = "deviceName";
    /**
     * 设备proGroupType
     */
    public static final String KEY_SEARCH_PRO_GROUP_TYPE = "proGroupType";
    /**
     * 标题栏
     */
    private TitleBar mTitleBarDetail;

    private SwipeRecyclerView mRvDeviceRecipe;
    private LoadingView mLoadingView;
    private RecipeCommonAdapter mRecipeCommonAdapter;

    private String proGroupType;
    private String mSearchTitle;

    /**
     * Starts at 0 and changes only when a page returns at least one item. Example: page 1 returns
     * 10 items, mCurrPage becomes 1 and the next load asks for page 2; if page 2 is empty it stays
     * 1.
     */
    private int mCurrPage = 0;

    public static void startActivity(Context context, String deviceType, String deviceName) {
        Intent intent = new Intent(context, DeviceRecipeActivity.class);
        intent.putExtra(KEY_SEARCH_PRO_GROUP_TYPE, deviceType);
        intent.putExtra(KEY_SEARCH_TITLE, deviceName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_recipe);
        initTitleBar();
        initView();
        // initData must run after initTitleBar and initView, since it sets the adapter and title
        // on views they look up.
        initData();
    }

    private void initTitleBar() {
        mTitleBarDetail = (TitleBar) findViewById(R.id.title_bar);
        mTitleBarDetail.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The right-hand icon opens the search screen.
        mTitleBarDetail.setRightImageTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startActivity(DeviceRecipeActivity.this);
            }
        });
    }

    private void initView() {
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mRvDeviceRecipe = (SwipeRecyclerView) findViewById(R.id.rv_device_recipe);
        mRvDeviceRecipe.setLayoutManager(new LinearLayoutManager(this));
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mRvDeviceRecipe.addFooterView(loadMoreView);// 添加为Footer。
        mRvDeviceRecipe.setLoadMoreView(loadMoreView);// 设置LoadMoreView更新回调。
        mRvDeviceRecipe.setLoadMoreListener(mLoadMoreListener);
        mLoadingView.setReLoadingClick(mLoadingViewReLoadingClick);
    }

    private void initData() {
        mRecipeCommonAdapter = new RecipeCommonAdapter();
        mRvDeviceRecipe.setAdapter(mRecipeCommonAdapter);

        Intent intent = getIntent();
        proGroupType = intent.getStringExtra(KEY_SEARCH_PRO_GROUP_TYPE);
        mSearchTitle = intent.getStringExtra(KEY_SEARCH_TITLE);
        mTitleBarDetail.setTitle(mSearchTitle);

        searchDeviceRecipe(1);
    }

    private void searchDeviceRecipe(final int page) {
        // Without a proGroupType no request is sent and neither a loading nor an empty state is
        // set.
        if (TextUtils.isEmpty(proGroupType)) return;
        // Only the first page covers the screen with the loading view; later pages rely on the
        // list's load-more footer.
        if (page == 1) {
            mLoadingView.setLoading(View.VISIBLE);
        }
        // Only page and proGroupType change between calls; the other arguments stay fixed.
        RecipeManager.getInstance().getRecipeInfo(page, -1, "", "", proGroupType, true, false, new HttpCallback<List<RecipeInfo>>() {
            @Override
            public void onSuccess(List<RecipeInfo> data) {
                // The reply can arrive after the screen is gone, so it stops before touching any
                // view.
                if (Utils.isDestroy(DeviceRecipeActivity.this)) {
                    return;
                }
                if (page == 1) {
                    if (data == null || data.size() < 1) {
                        mLoadingView.setLoadingImageEmpty(R.string.recycler_swipe_data_empty);
                        mRvDeviceRecipe.loadMoreFinish(false, false);
                    } else {
                        mCurrPage = page;
                        mRecipeCommonAdapter.setNewData(data);
                        // A full page is taken to be 10 items: 10 or more leaves load-more
                        // enabled, while 7 items marks the list as complete.
                        mRvDeviceRecipe.loadMoreFinish(false, data.size() >= 10);
                        mLoadingView.hide();
                    }
                } else {
                    if (data == null || data.size() < 1) {
                        mRvDeviceRecipe.loadMoreFinish(false, false);
                    } else {
                        mCurrPage = page;
                        mRecipeCommonAdapter.addData(data);
                        mRvDeviceRecipe.loadMoreFinish(false, data.size() >= 10);
                    }
                    mLoadingView.hide();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (Utils.isDestroy(DeviceRecipeActivity.this)) {
                    return;
                }
                if (page == 1) {
                    mLoadingView.setEmptyImage(R.drawable.blank_nowifi_nor);
                    mLoadingView.setLoadingImageEmpty(R.string.wify_no_data);
                }
                // Failure keeps load-more enabled, so scrolling to the end again retries the same
                // page, because mCurrPage did not move.
                mRvDeviceRecipe.loadMoreFinish(false, true);
            }
        });
    }

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            searchDeviceRecipe(mCurrPage + 1);
        }
    };

    private LoadingView.ReLoadingClick mLoadingViewReLoadingClick = new LoadingView.ReLoadingClick() {
        @Override
        public void onClick() {
            // After a failed first page mCurrPage is still 0, so this tap asks for page 1 again
            // and the loading view reappears.
            searchDeviceRecipe(mCurrPage + 1);
        }
    };
}
