/*
 * Shows the user's own discussions as a paged, refreshable list with deletion. curPage is the
 * shared cursor: each successful fetch replaces the list for page 1 or appends for later pages,
 * then advances it, while refresh and reload reset it to 1. Tapping an item asks for confirmation,
 * deletes it on the server, and removes it locally only after the server succeeds, showing the
 * empty view if nothing remains.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.old.shoot.adapter.DiscussionListAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.RemindMessagePopup;

/**我的讨论列表
 *
 */
public class MyDiscussionActivity extends BaseRecycleActivity {
    private DiscussionListAdapter discussionListAdapter;
    /**
     * Next page to request; page 1 means the list is replaced rather than appended.
     */
    public int curPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        discussionListAdapter = new DiscussionListAdapter(100);
        setRvAdapter(discussionListAdapter,new LinearLayoutManager(this));
        discussionListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(View view, Object data) {
                super.onSuccess(view, data);
                DiscussionInfo discussionInfo = (DiscussionInfo) data;
                showDeletePop(discussionInfo);
            }
        });
        curPage = 1;
        showLoading();
        getData();
        setLoadingEmptyData(R.string.discussion_empty);
    }
    private void showDeletePop( DiscussionInfo discussionInfo){
        RemindMessagePopup remindMessagePopup = new RemindMessagePopup(this,125);
        // The item rides on the popup and comes back as the submit callback's argument.
        remindMessagePopup.setValue(discussionInfo);
        remindMessagePopup.showAtCenter();
        remindMessagePopup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object data) {
                DiscussionInfo info = (DiscussionInfo) data;
                deleteDiscussion(info);

            }
        });
    }

    /**
     * 删除讨论
     */
    private void deleteDiscussion(final DiscussionInfo discussionInfo){
        RecipeManager.getInstance().deleteDiscussion(discussionInfo.id, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast(BaseApplication.getAppContext(),R.string.toast_delete_success);
                // Local removal happens only on server success, so a failed delete leaves the row
                // in place.
                discussionListAdapter.remove(discussionInfo);
                isEmpty();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(BaseApplication.getAppContext(),R.string.toast_delete_fail);
            }
        });
    }

    /**
     * Called after a delete; with no rows left it stops further paging and switches to the empty
     * view.
     */
    private void isEmpty(){
        if(discussionListAdapter.getData().size()<=0){
            setLoadMoreFinish(true,false);
            showImageEmptyLoading();
        }
    }

    /**
     * 获取我的讨论列表
     */
    private void getData(){
        RecipeManager.getInstance().getDiscussionMy(curPage, new HttpCallback<ArrayList<DiscussionInfo>>() {
            @Override
            public void onSuccess(ArrayList<DiscussionInfo> datas) {
                // Reported before loadingData increments curPage, so the base class sees the page
                // that was requested; a null result counts as zero items, with 10 passed
                // alongside.
                netSuccess(curPage,datas==null?0:datas.size(),10);
                loadingData(datas);
            }

            @Override
            public void onFailure(int code, String message) {
                netFailure(curPage);
            }
        });
    }

    private void loadingData(ArrayList<DiscussionInfo> discussionInfos){
        if(curPage>1){
            discussionListAdapter.addData(discussionInfos);
        }else{
            discussionListAdapter.setNewData(discussionInfos);
        }
        // Advances only on success, so after a failure load-more retries the same page.
        curPage++;
    }

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.discussion_my);
    }


    @Override
    public void onLoadMore() {
        getData();

    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getData();

    }

    @Override
    public void onReloading() {
        // Unlike onRefresh, a reload also shows the full loading view first.
        curPage=1;
        showLoading();
        getData();
    }

    @Override
    public boolean isRefreshing() {
        return true;
    }
}
