/*
 * Shows selected works in a horizontal RecyclerView from the recycle_item_popular_opus layout.
 * initView is called by the base constructor and attaches a horizontal LinearLayoutManager and a
 * SelectionOpusAdapter. updateView hands each new list to the adapter through setNewData.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.old.shoot.adapter.SelectionOpusAdapter;

import java.util.ArrayList;

public class OpusView extends CustomBaseViewRelative {

    private RecyclerView mRvOpus;
    private SelectionOpusAdapter selectionOpusAdapter;

    public OpusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OpusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OpusView(Context context) {
        super(context);
    }

    public OpusView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.recycle_item_popular_opus;
    }

    @Override
    protected void initView() {
        mRvOpus = findViewById(R.id.rv_opus);
        // The false argument keeps items in start-to-end order rather than reversed.
        mRvOpus.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        selectionOpusAdapter = new SelectionOpusAdapter();
        mRvOpus.setAdapter(selectionOpusAdapter);
    }

    /**
     * Uses setNewData rather than setList, and, unlike CategoryView, does not call
     * notifyDataSetChanged itself.
     */
    public void updateView(ArrayList<OpusInfo> list) {
        selectionOpusAdapter.setNewData(list);
    }
}
