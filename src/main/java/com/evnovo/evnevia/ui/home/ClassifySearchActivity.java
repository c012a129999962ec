/*
 * Shows a two-column staggered grid of recipes for the classification tag passed in the launch
 * intent, with a tab strip whose first tab is "全部" and whose later tabs are the tag's sub-tags.
 * Selecting a tab resets curPage to 1, bumps requestSeq, clears the adapter and requests page 1;
 * reaching the footer requests curPage through loadMoreListener. Each response is checked against
 * the requestSeq captured when it was sent, so only answers for the current tab reach loadData,
 * which fills or extends the adapter and advances curPage. onCreate attaches the tab listener in
 * setListener before initTab adds the tabs.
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

public class ClassifySearchActivity extends Activity implements View.OnClickListener {


    private SwipeRecyclerView recycler_data;   //滑动组件
    /**
     * Next page to request; starts at 1, is reset to 1 on every tab change and is advanced only by
     * loadData after a successful response.
     */
    private int curPage = 1;

    private Tag mTag;

    private TextView mTitle;
    private ImageView mBack;
    private ImageView mSearch;

    private List<String> titleBar;
    private List<TagItem> mTagItems;
    private SlidTabLayout tabLayout;

    /**
     * Tab title handed to SlidTabLayout.addTab together with each title; defaults to "全部" when the
     * launch extra is empty or missing.
     */
    private String select;
    private int classifyId;
    private HomeRecipeAdapter homeRecipeAdapter;
    private LoadingView loading;
    private String deviceType;
    /**
     * Index of the selected tab: 0 is "全部", and any index n above 0 maps to mTagItems.get(n - 1),
     * e.g. tab 2 uses mTagItems.get(1).
     */
    private int curTab = 0;
    /**
     * Bumped on every tab change so that responses to requests made for an earlier tab are ignored.
     */
    private int requestSeq = 0;

    public static final String TAG_CLASSIFY = "classify";
    public static final String TAG_SELECT = "tagSelect";
    public static final String TAG_TYPE = "deviceType";


    /**
     * The Tag is read back with getParcelableExtra, so it is passed as a Parcelable; tagSelect and
     * deviceType may be null.
     */
    public static void startActivity(Context context, Tag entity,String tagSelect,String deviceType) {
        Intent intent = new Intent(context, ClassifySearchActivity.class);
        intent.putExtra(TAG_CLASSIFY, entity);
        intent.putExtra(TAG_SELECT, tagSelect);
        intent.putExtra(TAG_TYPE, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_classify_search);
        // Order matters: views and intent data are read first, the adapter and footer are
        // installed before any request can arrive, and the tab listener is attached before tabs
        // are added.
        initView();
        initData();
        setListener();
        initTab();
    }

    private void initView() {
        mTitle = findViewById(R.id.classify_title);
        mBack = findViewById(R.id.classify_back);
        mSearch = findViewById(R.id.classify_search);

        titleBar = new ArrayList<>();
        mTagItems = new ArrayList<>();
        tabLayout = findViewById(R.id.classify_tab);

        recycler_data = findViewById(R.id.classify_data_recycle);
        loading = findViewById(R.id.classify_loading);

        Intent intent = getIntent();
        String title = "";
        if (intent != null) {
            // The TAG_CLASSIFY extra is required here, since mTag is dereferenced at once.
            mTag = intent.getParcelableExtra(TAG_CLASSIFY);
            title = mTag.getTagClassifyName();

            classifyId = mTag.getTagId();
            // mTagItems is replaced by the tag's own list, which may be null; initTab and
            // onTabSelected check for that.
            mTagItems = mTag.getTags();
            select = TextUtils.isEmpty(intent.getStringExtra(TAG_SELECT))?"全部": intent.getStringExtra(TAG_SELECT);
            deviceType = intent.getStringExtra(TAG_TYPE);
        }

        if (!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }

    }

    private void initData() {

        //设置adapter
        homeRecipeAdapter = new HomeRecipeAdapter();
        //设置瀑布流 gridlayoutmanager
        final StaggeredGridLayoutManager mAdapterLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two columns laid out vertically, with item heights allowed to differ.
        recycler_data.setLayoutManager(mAdapterLayoutManager);
        recycler_data.setAdapter(homeRecipeAdapter);

        //footer 这里使用的是自定义的 footer
        final LoadMoreView loadMoreView = new LoadMoreView(this);
        // The same LoadMoreView is both the visible footer and the view the list drives for
        // load-more states.
        recycler_data.addFooterView(loadMoreView);
        recycler_data.setLoadMoreView(loadMoreView);
        recycler_data.setLoadMoreListener(loadMoreListener);
    }

    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Tab 0 sends tagId 0; any other tab sends the id and name of the sub-tag one position
            // earlier in mTagItems.
            if (curTab == 0){
                getRecipeData(curPage, 0,"",deviceType,"",isDevice(),true);
            }else {
                getRecipeData(curPage, mTagItems.get(curTab - 1).getTagId(),mTagItems.get(curTab - 1).getTagClassifyName(),deviceType,mTag.getType(),isDevice(),false);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initTab() {
        tabLayout.setVisibility(View.VISIBLE);

        if (mTagItems != null) {
            // "全部" is added only when mTagItems exists, so titleBar holds mTagItems.size() + 1
            // titles and title i matches mTagItems.get(i - 1).
            titleBar.add("全部");
            for (int i = 0; i < mTagItems.size(); i ++){
                titleBar.add(mTagItems.get(i).getTagClassifyName());
            }
        }

        for (int i = 0; i < titleBar.size(); i++) {
            tabLayout.addTab(titleBar.get(i),select, i);
        }
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curTab = tab.getPosition();
                // Paging, sequence and adapter are reset before the request, so stale callbacks
                // are dropped and page 1 replaces the list.
                curPage = 1;
                requestSeq++;
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                homeRecipeAdapter.clearData();
                if (curTab == 0){
                    getRecipeData(curPage, 0,"",deviceType,"",isDevice(),true);
                }else {
                    // Guards against a tab index with no matching sub-tag, e.g. when mTagItems is
                    // null and no sub-tabs exist.
                    if (mTagItems != null && curTab <= mTagItems.size()){
                        getRecipeData(curPage, mTagItems.get(curTab  - 1).getTagId(),mTagItems.get(curTab  - 1).getTagClassifyName(),deviceType,mTag.getType(),isDevice(),false);
                    }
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

    private boolean isDevice() {
        // True whenever a device type was passed in the launch intent.
        return !TextUtils.isEmpty(deviceType);
    }



    private void getRecipeData(int page, int tagId, String keyword, String deviceType, String tagName, boolean isDevice,boolean isAll) {
        // Tests the curPage field rather than the page argument, so the full-screen spinner shows
        // only for a first-page load.
        if (curPage == 1) {
            loading.setLoading(View.VISIBLE);
        }

        // Captured so the callbacks can tell whether a tab change happened after this request was
        // sent.
        final int seq = requestSeq;
        // Only classifyId, tagId and page are sent; the other arguments are kept just for the
        // retry below. The page size of 20 must match the 20 in loadData that detects the last
        // page.
        NetWorkManager.getInstance().searchRecipe(classifyId,tagId, page, 20, new Callback<RecipeSearch>() {
            @Override
            public void onSucceed(RecipeSearch recipeSearch) {
                LogUtil.d("onSucceed result recipeSearch=[" + recipeSearch + "]");
                if (seq != requestSeq) {
                    return;
                }
                loading.hide();
                loadData(recipeSearch.getRecipes());
            }

            @Override
            public void onFailed(int errCode, String errInfo) {
                LogUtil.d("onFailed result errCode=[" + errCode + "], errInfo=[" + errInfo + "]");
                if (seq != requestSeq) {
                    return;
                }
                // A failure past page 1 shows an error in the footer; a first-page failure shows
                // the no-network empty state with a reload that repeats this call with the same
                // arguments.
                if (curPage > 1) {
                    recycler_data.loadMoreError(0, getResources().getString(R.string.load_error));
                } else {
                    loading.setEmptyImage(R.drawable.blank_nowifi_nor);
                    loading.setLoadingImageEmpty(R.string.wify_no_data);
                    loading.setReLoadingClick(new LoadingView.ReLoadingClick() {
                        @Override
                        public void onClick() {
                            getRecipeData(page, tagId,keyword,deviceType,tagName,isDevice,isAll);
                        }
                    });
                }
            }
        });
    }

    private void loadData(List<Recipe> list) {
        // An empty first page shows the empty message, marks the list as having no data and
        // returns without touching the adapter or curPage.
        if (curPage == 1) {
            if (list == null || list.size() <= 0) {
                loading.setLoadingImageEmpty(R.string.recycler_swipe_data_empty);
                recycler_data.loadMoreFinish(true, false);
                return;
            }
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        // Example: 20 results mean more may follow, 7 results mean the last page, and 0 results on
        // a later page also end loading.
        if (list.size() == 0) {
            if (curPage > 1) {
                recycler_data.loadMoreFinish(false, false);
            }
        } else if (list.size() > 0 && list.size() < 20) {
            recycler_data.loadMoreFinish(false, false);
        } else {
            recycler_data.loadMoreFinish(false, true);
        }
        // Page 1 replaces the adapter contents; later pages append.
        if (curPage > 1) {
            homeRecipeAdapter.addData(list);
        } else {
            homeRecipeAdapter.setData(list);
        }
        // Advanced only here, so a failed page is requested again on the next load-more.
        curPage ++ ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classify_back:
                onBackPressed();
                break;
            case R.id.classify_search:
                SearchActivity.startActivity(this);
                break;
        }
    }
}
