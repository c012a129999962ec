/*
 * Shows popular actions in a horizontal RecyclerView, with a "more" link that logs an analytics
 * event and opens ActionActivity. initView runs from the base constructor and builds the list and
 * the click handler. updateView passes new data to PopularActionAdapter. Unlike CategoryView and
 * HomeDeviceView, it does not call notifyDataSetChanged itself, so any redraw depends on the
 * adapter's setList.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.PopularActionAdapter;

import java.util.ArrayList;

import evnevia.core.utils.UMUtils;

public class HotActionView extends CustomBaseViewRelative {

    private RecyclerView mRvAction;
    private TextView mTvMoreAction;
    private PopularActionAdapter popularActionAdapter;

    public HotActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HotActionView(Context context) {
        super(context);
    }

    public HotActionView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public HotActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.recycle_item_popular_action;
    }

    @Override
    protected void initView() {
        mRvAction = findViewById(R.id.rv_action);
        // The false argument keeps items in start-to-end order rather than reversed.
        mRvAction.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        popularActionAdapter = new PopularActionAdapter();
        mRvAction.setAdapter(popularActionAdapter);

        mTvMoreAction = findViewById(R.id.tv_more_action);
        mTvMoreAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the activity starts, so it is recorded even if the
                // launch fails.
                UMUtils.onEvent("Community_PopularActivity.More_Click");
                Intent intent = new Intent(v.getContext(), ActionActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * The list goes to the adapter as given; how null or empty input is handled is up to
     * PopularActionAdapter.
     */
    public void updateView(ArrayList<ActionInfo> list) {
        popularActionAdapter.setList(list);
    }
}
