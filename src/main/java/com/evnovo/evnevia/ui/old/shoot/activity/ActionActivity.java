/*
 * Shows a paged list of actions from RecipeManager, with a footer on the swipe recycler view that
 * loads the next page. initData wires the adapter and footer and fetches page 1. Each success goes
 * to loadData, which sets or appends the rows and advances curPage, so the next load-more asks for
 * the following page. A failed first page turns the loading view into a retry screen, and a failed
 * later page shows an error in the footer.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.ActionAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import evnevia.core.http.HttpCallback;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

public class ActionActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBarDetail;
    private SwipeRecyclerView rv_action;
    private ActionAdapter actionAdapter;
    private LoadingView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }

    private void initView() {
        rv_action = findViewById(R.id.rv_action);
        titleBarDetail = findViewById(R.id.title_bar);
        // The title bar's back control reports to onClick, which reacts only to the iv_back id.
        titleBarDetail.setBackTouch(this);

        loading = findViewById(R.id.loading);
    }

    private void initData() {
        actionAdapter = new ActionAdapter();
        rv_action.setLayoutManager(new LinearLayoutManager(this));
        rv_action.setAdapter(actionAdapter);
        LoadMoreView loadMoreView=new LoadMoreView(getContext());
        rv_action.addFooterView(loadMoreView);
        rv_action.setLoadMoreView(loadMoreView);
        //设置监听
        rv_action.setLoadMoreListener(loadMoreListener);


        getActionList();
    }
    /**
     * Next page to request, starting at 1. It advances only on success, so a failed page is
     * requested again by a retry or the next load-more.
     */
    private int curPage = 1;

    /**
     * 获取动作
     */
    private void getActionList() {
        // The full-screen loading view is used only for page 1; later pages rely on the footer.
        if (curPage == 1) loading.setLoading(View.VISIBLE);
        RecipeManager.getInstance().getActionList(curPage, new HttpCallback<List<ActionInfo>>() {
            @Override
            public void onSuccess(List<ActionInfo> actionInfos) {
                loading.hide();
                loadData(actionInfos);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (curPage>1){
                    rv_action.loadMoreError(0, getResources().getString(R.string.load_error));
                }else {
                    // The first-page failure becomes an empty screen, and tapping it re-requests
                    // the same page.
                    loading.setEmptyImage(R.drawable.blank_nowifi_nor);
                    loading.setLoadingImageEmpty(R.string.wify_no_data);
                    loading.setReLoadingClick(new LoadingView.ReLoadingClick() {
                        @Override
                        public void onClick() {
                            getActionList();
                        }
                    });
                }


            }
        });
    }

    private void loadData(List<ActionInfo> actionInfos) {
        // A page under 10 items counts as the last (7 items finishes with hasMore false), while 10
        // or more keeps load-more on. An empty page 1 leaves the footer untouched.
        if (actionInfos.size() == 0) {
            if (curPage>1){
                rv_action.loadMoreFinish(false, false);
            }
        } else if (actionInfos.size() > 0 && actionInfos.size() < 10) {
            rv_action.loadMoreFinish(false, false);
        } else {
            rv_action.loadMoreFinish(false, true);
        }

        // Page 1 replaces the adapter's data; later pages append to it.
        if (curPage > 1) {
            actionAdapter.addData(actionInfos);
        } else {
            actionAdapter.setData(actionInfos);
        }

        // Advances even after an empty or short page, although load-more is by then switched off.
        curPage++;
    }

    /**
     * Fires when the user scrolls to the footer and requests curPage, which loadData has already
     * advanced.
     */
    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            getActionList();
        }


    };

}
