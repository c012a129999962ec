/*
 * Shows a paged, two-column staggered list of recipes for a device type. Above the list is a tab
 * strip with a leading "全部" tab and one tab for each tag item in the Tag passed through the launch
 * intent. onCreate sets up the views, then the adapter with its load-more footer, then the
 * listeners, then the tabs. Selecting a tab resets to page 1, clears the list and requests data,
 * while the load-more footer requests curPage. Each request captures requestSeq so that late
 * replies for an abandoned tab are dropped. loadData replaces or appends items, advances curPage,
 * and uses the 20-item page size to tell the footer whether more pages exist.
 */
package com.evnovo.evnevia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeSearch;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SlidTabLayout;

public class ClassifyDeviceActivity extends Activity implements View.OnClickListener {
    private TextView mTitle;
    private ImageView mSearch;
    private ImageView mBack;
    private SlidTabLayout tabLayout;
    private List<TagItem> mTagItems;
    private String deviceType;
    private List<String> titleBar;
    private SwipeRecyclerView recycler_data;
    private HomeRecipeAdapter homeRecipeAdapter;
    private LoadingView loading;
    private int curTab = 0;
    private int curPage = 1;
    private int requestSeq = 0;
    private String select;
    public static final String TAG_CLASSIFY = "classify";
    public static final String TAG_TYPE = "deviceType";
    public static final String TITLE = "title";
    private int classifyId;
    private String model;
    private Tag mTag;

    /**
     * The Tag travels as a parcelable extra and is read back in initView. types becomes
     * deviceType, which is the device filter for every search and drives isDevice.
     */
    public static void startActivity(Context context, Tag tag, String title, String types) {
        Intent intent = new Intent(context, ClassifyDeviceActivity.class);
        intent.putExtra(ClassifyDeviceActivity.TAG_CLASSIFY, tag);
        intent.putExtra(ClassifyDeviceActivity.TITLE, title);
        intent.putExtra(ClassifyDeviceActivity.TAG_TYPE, types);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_classify_search);
        // initView must run first because it finds the views and creates titleBar and mTagItems,
        // which later steps use. setListener runs before initTab, so any selection event raised
        // while tabs are added is already handled.
        initView();
        initData();
        setListener();
        initTab();
    }

    private void initView() {
        mTitle = findViewById(R.id.classify_title);
        mBack = findViewById(R.id.classify_back);
        mSearch = findViewById(R.id.classify_search);
        // mTagItems starts empty and is replaced by the Tag's list only when a Tag arrived, so
        // later code must still null-check it.
        titleBar = new ArrayList<>();
        mTagItems = new ArrayList<>();
        tabLayout = findViewById(R.id.classify_tab);
        recycler_data = findViewById(R.id.classify_data_recycle);
        loading = findViewById(R.id.classify_loading);
        Intent intent = getIntent();
        String title = "";
        if (intent != null) {
            mTag = intent.getParcelableExtra(ClassifyDeviceActivity.TAG_CLASSIFY);
            title = intent.getStringExtra(ClassifyDeviceActivity.TITLE);
            if (mTag != null) {
                mTagItems = mTag.getTags();
            }
            // select holds the label of the leading tab and is passed to addTab for every tab.
            select = "全部";
            deviceType = intent.getStringExtra(ClassifyDeviceActivity.TAG_TYPE);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    /**
     * Tab 0 searches with an empty model. Any other tab uses tag item curTab - 1 because the
     * leading tab shifts indexes by one; for example, curTab 2 reads mTagItems.get(1).
     */
    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (curTab == 0) {
                getRecipeData(curPage, 0, "", deviceType, "", isDevice(), "", true);
            } else if (mTagItems != null && mTagItems.size() > 0) {
                getRecipeData(curPage, classifyId, mTagItems.get(curTab - 1).getTagClassifyName(), deviceType, mTag.getType(),
                        isDevice(), mTagItems.get(curTab - 1).model, false);
            }
        }
    };

    private void initData() {
        homeRecipeAdapter = new HomeRecipeAdapter();
        // Uses two vertical columns, and the staggered layout lets cards of different heights pack
        // together.
        recycler_data.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler_data.setAdapter(homeRecipeAdapter);
        LoadMoreView loadMoreView = new LoadMoreView(this);
        // The same LoadMoreView is both the footer and the load-more indicator.
        // loadMoreFinish(false, true) marks the list as non-empty with more to load, so reaching
        // the footer can call loadMoreListener.
        recycler_data.addFooterView(loadMoreView);
        recycler_data.setLoadMoreView(loadMoreView);
        recycler_data.setLoadMoreListener(loadMoreListener);
        recycler_data.loadMoreFinish(false, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Tabs are added only when tag items exist. The leading tab is index 0, so tag item i lands at
     * tab i + 1.
     */
    private void initTab() {
        tabLayout.setVisibility(View.VISIBLE);
        if (mTagItems != null && mTagItems.size() > 0) {
            titleBar.add("全部");
            for (int i = 0; i < mTagItems.size(); i++) {
                titleBar.add(mTagItems.get(i).getTagClassifyName());
            }
        }
        for (int i = 0; i < titleBar.size(); i++) {
            tabLayout.addTab(titleBar.get(i), select, i);
        }
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resetting curPage to 1 makes loadData replace the list rather than append to it
                // and shows the loading overlay. Incrementing requestSeq makes any reply still in
                // flight for the previous tab return early.
                recycler_data.loadMoreFinish(false, true);
                curTab = tab.getPosition();
                curPage = 1;
                requestSeq++;
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                homeRecipeAdapter.clearData();
                if (curTab == 0) {
                    getRecipeData(curPage, 0, "", deviceType, "", isDevice(), "", true);
                } else if (mTagItems != null && curTab <= mTagItems.size()) {
                    getRecipeData(curPage, mTagItems.get(curTab - 1).getTagId(), mTagItems.get(curTab - 1).getTagClassifyName(), deviceType,
                            mTag.getType(), isDevice(), mTagItems.get(curTab - 1).model, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Treats the screen as device-filtered whenever a non-empty device type arrived in the intent.
     */
    private boolean isDevice() {
        return !TextUtils.isEmpty(deviceType);
    }

    /**
     * The search is keyed by device type, model, page and a page size of 20. The loading overlay
     * appears only while curPage is 1.
     */
    private void getRecipeData(final int page, int classifyId, final String classifyName, String deviceType, String type, boolean is, String model, boolean all) {
        if (curPage == 1) {
            loading.setLoading(View.VISIBLE);
        }
        // For example, a request sent with seq 3 is followed by a tab switch that raises
        // requestSeq to 4; when that request's reply arrives, seq no longer matches and it is
        // ignored in both callbacks.
        final int seq = requestSeq;
        NetWorkManager.getInstance().searchRecipe(deviceType, model, page, 20, new Callback<RecipeSearch>() {
            @Override
            public void onSucceed(RecipeSearch recipeSearch) {
                LogUtil.d("onSucceed result recipeSearch=[" + recipeSearch + "]");
                if (seq != requestSeq) {
                    return;
                }
                loading.hide();
                // The overlay is hidden before loadData, which may show it again with an
                // empty-result message.
                loadData(recipeSearch.getRecipes());
            }

            @Override
            public void onFailed(int errCode, String errInfo) {
                LogUtil.d("onFailed result errCode=[" + errCode + "]," + " errInfo=[" + errInfo + "]");
                if (seq != requestSeq) {
                    return;
                }
                // A failure on a later page shows an error in the footer and keeps the loaded
                // items. A failure on the first page shows the no-network state with a retry
                // action instead.
                if (curPage > 1) {
                    recycler_data.loadMoreError(0, getResources().getString(R.string.load_error));
                } else {
                    loading.setEmptyImage(R.drawable.blank_nowifi_nor);
                    loading.setLoadingImageEmpty(R.string.wify_no_data);
                    loading.setReLoadingClick(new LoadingView.ReLoadingClick() {
                        @Override
                        public void onClick() {
                            // Retry repeats the request for the current tab at the current
                            // curPage, using the same tab-index offset as the other callers.
                            if (mTagItems != null && mTagItems.size() > 0) {
                                if (curTab == 0) {
                                    getRecipeData(curPage, 0, "", deviceType, "", isDevice(), "", true);
                                } else {
                                    getRecipeData(curPage, ClassifyDeviceActivity.this.classifyId, mTagItems.get(curTab - 1).getTagClassifyName(), deviceType, mTag.getType(),
                                            isDevice(), mTagItems.get(curTab - 1).model, false);
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * An empty or null first page shows the empty message, marks the list as empty with nothing
     * more to load, and returns without advancing curPage, so page 1 stays pending. On later
     * pages, a full 20-item page keeps load-more enabled. For example, 20 items give hasMore true,
     * 7 items give false, and 0 items on page 3 give false.
     */
    private void loadData(List<Recipe> data) {
        if (curPage == 1) {
            if (data == null || (data != null && data.size() <= 0)) {
                loading.setLoadingImageEmpty(R.string.recycler_swipe_data_empty);
                recycler_data.loadMoreFinish(true, false);
                return;
            }
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() == 0) {
            if (curPage > 1) {
                recycler_data.loadMoreFinish(false, false);
            }
        } else if (data.size() > 0 && data.size() < 20) {
            recycler_data.loadMoreFinish(false, false);
        } else {
            recycler_data.loadMoreFinish(false, true);
        }

        // Page 1 replaces the adapter's items and later pages append to them. curPage++ means the
        // next load-more asks for the following page; for example, after a full page 1, curPage
        // becomes 2.
        if (curPage > 1) {
            homeRecipeAdapter.addData(data);
        } else {
            homeRecipeAdapter.setData(data);
        }
        curPage++;
    }

    /**
     * Back closes the screen, and search opens SearchActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classify_back:
                onBackPressed();
                break;
            case R.id.classify_search:
                SearchActivity.startActivity(this);
                break;
        }
    }
}
