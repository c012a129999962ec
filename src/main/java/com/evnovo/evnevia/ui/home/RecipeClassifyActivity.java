/*
 * Shows the recipe classify screen as two linked lists, one of top-level tags and one of their
 * grouped sub-items, both fed from a single list fetched through NetWorkManager.getTags. A tap on
 * a top-level entry selects it and scrolls the detail list to the matching group. Scrolling the
 * detail list moves the selection to its first visible group. A shared flag keeps the scroll that
 * a tap causes from changing the selection again. Loading, empty and no-network states are shown
 * in the LoadingView, and its retry click fetches again.
 */
package com.evnovo.evnevia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.manager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseAdapter;
import evnevia.core.callback.Callback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.Utils;
import evnevia.core.utils.ViewUtils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

/**
 * 菜谱分类列表页
 */
public class RecipeClassifyActivity extends Activity {
    /**
     * Container for both lists; it is made visible only after a fetch returns at least one tag.
     */
    private LinearLayout mLlClassifyData;
    private RecyclerView mRvBigClassify;
    private RecyclerView mRvClassify;
    private LoadingView mLoadingView;

    private RecipeBigClassifyAdapter mRecipeBigClassifyAdapter;
    private RecipeClassifyAdapter mRecipeClassifyAdapter;

    /**
     * The same list instance is given to both adapters, so an index into it is valid in either
     * list; it stays empty until a fetch succeeds.
     */
    private List<Tag> recipeBigClassifies;

    /**
     * Launches the screen with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RecipeClassifyActivity.class));
    }

    @Override
    protected void onCreate

            (Bundle savedInstanceState) {
        // Order matters: initView finds the views that initData attaches adapters and listeners
        // to, and getBigClassify runs last because its callback writes into those adapters.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_recipe_classify);
        initTitleBar();
        initView();
        initData();
        getBigClassify();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mLoadingView = findViewById(R.id.loading_view);
        mLlClassifyData = findViewById(R.id.ll_classify_data);
        mRvBigClassify = findViewById(R.id.rv_big_classify);
        mRvClassify = findViewById(R.id.rv_classify);
        mRvBigClassify.setLayoutManager(new LinearLayoutManager(this));
        mRvClassify.setLayoutManager(new LinearLayoutManager(this));
        // The listener field is assigned when the instance is constructed, before onCreate runs,
        // so it is already non-null here even though it is declared further down.
        mLoadingView.setReLoadingClick(mLoadingViewReLoadingClick);

    }

    /**
     * loading点击重试回调
     **/
    private LoadingView.ReLoadingClick mLoadingViewReLoadingClick = new LoadingView.ReLoadingClick() {
        @Override
        public void onClick() {
            // Retry reruns the whole fetch, which shows the loading state again first.
            getBigClassify();
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        recipeBigClassifies = new ArrayList<>();
        mRecipeBigClassifyAdapter = new RecipeBigClassifyAdapter();
        mRecipeClassifyAdapter = new RecipeClassifyAdapter();
        mRvBigClassify.setAdapter(mRecipeBigClassifyAdapter);
        mRvClassify.setAdapter(mRecipeClassifyAdapter);
        mRecipeBigClassifyAdapter.setItemClickListener(mBigClassifyAdapterClickListener);
        // Scrolling the detail list drives the selection in the top-level list.
        mRvClassify.addOnScrollListener(mClassifyScrollListener);
    }

    /**
     * Set by a tap just before its programmatic scroll; the next onScrolled call clears it instead
     * of changing the selection, so the tapped entry stays selected.
     */
    private boolean isClickBigClassify = false;
    private RecyclerView.OnScrollListener mClassifyScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Because both lists share one data list, the first visible group index is also the
            // index of its top-level entry; a result below zero means nothing is laid out yet.
            int position = layoutManager.findFirstVisibleItemPosition();
            if (position < 0) {
                return;
            }
            // Example: tapping entry 3 sets the flag, the scroll to group 3 fires onScrolled,
            // which only clears the flag; a later user scroll that puts group 5 on top selects
            // entry 5.
            if (isClickBigClassify) {
                isClickBigClassify = false;
            } else {
                changeBigClassifyPosition(position);
            }
        }
    };

    private BaseAdapter.onClickListener<Tag> mBigClassifyAdapterClickListener = new BaseAdapter.onClickListener<Tag>() {
        @Override
        public void onClick(View view, Tag tag) {
            // The lookup relies on Tag equality; a tag not in the current list gives -1 and the
            // tap is ignored.
            int position = recipeBigClassifies.indexOf(tag);
            if (position < 0) {
                return;
            }
            isClickBigClassify = true;
            changeBigClassifyPosition(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvClassify.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // An offset of 0 puts the tapped group at the top of the detail list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    };

    private void getBigClassify() {
        // Every fetch, including retries, shows the loading state first.
        mLoadingView.setLoading(View.VISIBLE);
        NetWorkManager.getInstance().getTags
                (new Callback<List<Tag>>() {
                    @Override
                    public void onSucceed(List<Tag> list) {
                        LogUtil.d("onSuccess result bigClassify=[" + list + "]");
                        // The result can arrive after the screen has gone, so no views are touched
                        // in that case.
                        if (Utils.isDestroy(RecipeClassifyActivity.this)) {
                            return;
                        }
                        // A null or empty result shows the empty message, and the lists stay
                        // hidden.
                        if (list == null || list.size() < 1) {
                            mLoadingView.setLoadingImageEmpty(R.string.recycler_swipe_data_empty);
                            return;
                        }
                        // Replacing the field keeps later indexOf lookups in the click handler
                        // pointed at the list the adapters now show.
                        recipeBigClassifies = list;
                        mRecipeBigClassifyAdapter.setNewData(recipeBigClassifies);
                        mRecipeClassifyAdapter.setNewData(recipeBigClassifies);
                        mLoadingView.hide();
                        ViewUtils.setVisibility(mLlClassifyData, View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        LogUtil.d("onFailure result errCode=[" + i + "], errInfo=[" + s + "]");
                        if (Utils.isDestroy(RecipeClassifyActivity.this)) {
                            return;
                        }
                        // On failure the no-network image and text are shown, and the user can
                        // recover through the retry click.
                        mLoadingView.setEmptyImage(R.drawable.blank_nowifi_nor);
                        mLoadingView.setLoadingImageEmpty(R.string.wify_no_data);
                    }
                });
    }

    private void changeBigClassifyPosition(int position) {
        // Skipping an unchanged position avoids a full rebind on every scroll frame while the same
        // group stays on top.
        if (position == mRecipeBigClassifyAdapter.getSelectedPosition()) {
            return;
        }
        mRecipeBigClassifyAdapter.setSelectedPosition(position);
        // A full refresh redraws both the previously selected row and the newly selected one.
        mRecipeBigClassifyAdapter.notifyDataSetChanged();

    }
}
