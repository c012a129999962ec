/*
 * Shows a horizontal row of home device items through a HomeDeviceAdapter, laid out from
 * view_home_device. initView runs from the base constructor, finds the views and wires a
 * horizontal LinearLayoutManager with the adapter. updateView swaps in a new list and redraws
 * every item.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.HomeDeviceData;
import com.evnovo.evnevia.ui.adapter.HomeDeviceAdapter;

import java.util.List;

public class HomeDeviceView extends CustomBaseViewRelative {
    private TextView tvMore;
    private RecyclerView recyclerView;
    private HomeDeviceAdapter homeDeviceAdapter;

    public HomeDeviceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HomeDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDeviceView(Context context) {
        super(context);
    }

    public HomeDeviceView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void initView() {
        // During the base constructor this view has no parent yet, so getRootView() returns the
        // view itself and only the layout inflated here is searched.
        tvMore = ((TextView) getRootView().findViewById(R.id.tv_more));
        // MealsView uses the same rv_three_meals id, but this lookup finds the copy in
        // view_home_device, because that is the only layout inflated into this view.
        recyclerView = ((RecyclerView) getRootView().findViewById(R.id.rv_three_meals));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        homeDeviceAdapter = new HomeDeviceAdapter();
        recyclerView.setAdapter(homeDeviceAdapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_home_device;
    }

    /**
     * Replaces the adapter's list, then calls notifyDataSetChanged so every item rebinds.
     */
    public void updateView(List<HomeDeviceData> list) {
        homeDeviceAdapter.setList(list);
        homeDeviceAdapter.notifyDataSetChanged();
    }
}
