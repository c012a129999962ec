/*
 * Shows a paged, two-column grid of recipes for a single model passed through the launch intent,
 * with back and search buttons. onCreate finds the views, sets up the adapter with a load-more
 * footer, and wires the buttons. The first page is requested from onResume and later pages from
 * the load-more listener. loadData uses a 20-item page size to decide whether more pages exist,
 * then replaces or appends items and advances curPage.
 */
package com.evnovo.evnevia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeSearch;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.widget.LoadingView;

public class ClassifyDeviceListActivity extends Activity implements View.OnClickListener {
    private TextView mTitle;
    private ImageView mSearch;
    private ImageView mBack;
    private List<TagItem> mTagItems;
    private String deviceType;
    private List<String> titleBar;
    private SwipeRecyclerView recycler_data;
    private HomeRecipeAdapter homeRecipeAdapter;
    private LoadingView loading;
    private int curPage = 1;
    private String select;
    public static final String TAG_CLASSIFY = "classify";
    public static final String TAG_TYPE = "deviceType";
    public static final String TITLE = "title";
    private String model;

    /**
     * The model is stored under the literal key "model", and initView reads it back with the same
     * literal key, so both sides must change together.
     */
    public static void startActivity(Context context, String model, String title) {
        Intent intent = new Intent(context, ClassifyDeviceListActivity.class);
        intent.putExtra("model", model);
        intent.putExtra(ClassifyDeviceListActivity.TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_classify_list_search);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mTitle = findViewById(R.id.classify_title);
        mBack = findViewById(R.id.classify_back);
        mSearch = findViewById(R.id.classify_search);
        titleBar = new ArrayList<>();
        mTagItems = new ArrayList<>();
        recycler_data = findViewById(R.id.classify_data_recycle);
        loading = findViewById(R.id.classify_loading);
        Intent intent = getIntent();
        String title = "";
        if (intent != null) {
            model = intent.getStringExtra("model");
            title = intent.getStringExtra(ClassifyDeviceListActivity.TITLE);
        }
        // The title view keeps its layout text when the intent carries no title or an empty one.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
               // Requests curPage, which loadData has already advanced past the last page
               // received.
               getRecipeData(curPage, model);
        }
    };

    private void initData() {
        homeRecipeAdapter = new HomeRecipeAdapter();
        // Uses a fixed two-column grid, so every row of cards is aligned.
        recycler_data.setLayoutManager(new GridLayoutManager(this,2));
        recycler_data.setAdapter(homeRecipeAdapter);
        LoadMoreView loadMoreView = new LoadMoreView(this);
        recycler_data.addFooterView(loadMoreView);
        recycler_data.setLoadMoreView(loadMoreView);
        recycler_data.setLoadMoreListener(loadMoreListener);
    }

    @Override
    protected void onResume() {
        // loadData returns before curPage++ on an empty first page. Returning to this screen after
        // such a result therefore sends the page-1 request again.
        super.onResume();
        // Requests the first page on resume until it has loaded; later pages come from load-more.
        if (curPage == 1) {
            getRecipeData(curPage, model);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }


    private boolean isDevice() {
        return !TextUtils.isEmpty(deviceType);
    }

    /**
     * The device type is sent as an empty string, so results are filtered by model alone. The
     * loading overlay appears only while curPage is 1.
     */
    private void getRecipeData(final int page, String model) {
        if (curPage == 1) {
            loading.setLoading(View.VISIBLE);
        }
        NetWorkManager.getInstance().searchRecipe("", model, page, 20, new Callback<RecipeSearch>() {
            @Override
            public void onSucceed(RecipeSearch recipeSearch) {
                LogUtil.d("onSucceed result recipeSearch=[" + recipeSearch + "]");
                // The overlay is hidden before loadData, which may show it again with an
                // empty-result message.
                loading.hide();
                loadData(recipeSearch.getRecipes());
            }

            @Override
            public void onFailed(int errCode, String errInfo) {
                LogUtil.d("onFailed result errCode=[" + errCode + "]," + " errInfo=[" + errInfo + "]");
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
                            // Retry reuses the page number captured by the failed request, which
                            // is page 1 here because this branch runs only while curPage is 1.
                            getRecipeData(page, model);
                        }
                    });
                }
            }
        });
    }

    /**
     * An empty or null first page shows the empty message and marks the list as empty with nothing
     * more to load, leaving curPage at 1. Otherwise a full 20-item page keeps load-more enabled,
     * while a short page turns it off. For example, 20 items give hasMore true, and 12 items give
     * false.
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

        // Page 1 replaces the adapter's items and later pages append to them. For example, after
        // two full pages, curPage is 3 and the adapter holds 40 items.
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
