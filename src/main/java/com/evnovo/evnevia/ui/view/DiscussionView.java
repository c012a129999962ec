/*
 * Shows a stack of discussion cards in a PlieLayout and loads more pages from RecipeManager as the
 * user scrolls. updateView fills the adapter with the first list, then attaches scrollListener and
 * the adapter. When the reported position nears the end, the listener requests the next page. Each
 * non-empty response advances discussionPage and appends the results to the adapter. A "more" link
 * logs an analytics event and opens the full discussion list.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.DiscussionListActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.PlieAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.evnevia.ui.old.shoot.widget.PlieLayout;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.UMUtils;

public class DiscussionView extends CustomBaseViewRelative {

    private PlieLayout mDiscussion;
    private PlieAdapter mPlieAdapter;

    private TextView mTvMoreDiscussios;

    public DiscussionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DiscussionView(Context context) {
        super(context);
    }

    public DiscussionView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public DiscussionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.recycle_item_discussios;
    }

    @Override
    protected void initView() {
        mDiscussion = findViewById(R.id.discussion);
        mPlieAdapter = new PlieAdapter();

        mTvMoreDiscussios = findViewById(R.id.tv_more_discussios);
        mTvMoreDiscussios.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMUtils.onEvent("Community_Discussion.More_Click");
                getContext().startActivity(new Intent(getContext(), DiscussionListActivity.class));
            }
        });
    }

    /**
     * Assigned by a field initializer, so it is still null while the base constructor runs
     * initView and is set by the time updateView attaches it.
     */
    private PlieLayout.ScrollListener scrollListener = new PlieLayout.ScrollListener() {
        @Override
        public void onPosition(int position) {
            int countItem = mPlieAdapter.getCountItem();
            LogUtil.d("onPosition result countItem=[" + countItem + "], position=[" + position + "]");
            // Load the next page once the user is 10 items before the end
            if (position + 1 == countItem - 10) {
                // With 30 items, only position 19 triggers a load (19 + 1 == 30 - 10). Because the
                // test is an exact match, skipping past 19 fires nothing, and with 10 or fewer
                // items no non-negative position can match.
                getDiscussionList();
            }
        }
    };

    /**
     * Holds the next page to request and begins at 2, after the list given to updateView. It
     * advances only when a page comes back non-empty.
     */
    private int discussionPage = 2;

    /**
     * Replaces the adapter's data with list, then sets the listener and adapter on the layout
     * again on every call.
     */
    public void updateView(ArrayList<DiscussionInfo> list) {
        mPlieAdapter.setResult(list);
        mDiscussion.setScrollListener(scrollListener);
        mDiscussion.setAdapter(mPlieAdapter);
    }


    private void getDiscussionList() {
        // The callback reads discussionPage when the response arrives, not at request time, for
        // both the log and the increment.
        RecipeManager.getInstance().getDiscussionList(discussionPage, new HttpCallback<ArrayList<DiscussionInfo>>() {
            @Override
            public void onSuccess(ArrayList<DiscussionInfo> result) {
                LogUtil.d("onSuccess result discussionPage=[" + discussionPage + "], result=["
                        + (result == null ? 0 : result.size()) + "]");
                if (result != null && result.size() > 0) {
                    discussionPage++;
                    mPlieAdapter.addResult(result);
                }
            }

            // Failures are ignored: discussionPage is unchanged, so the next trigger asks for the
            // same page again.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
