/*
 * Shows tags in a five-column grid through a ClassifyAdapter, laid out from view_classify. The
 * base constructor inflates the layout and calls initView, which builds the RecyclerView and its
 * adapter. updateView then swaps in a new tag list and redraws the whole grid.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.ui.adapter.ClassifyAdapter;

import java.util.List;

public class CategoryView extends CustomBaseViewRelative {
    private ClassifyAdapter classifyAdapter;
    private RecyclerView recyclerView;
    /**
     * Only the (Context, AttributeSet) constructor assigns this, and it does so after super(...)
     * has already run initView, so initView has to use getContext() instead.
     */
    private Context context;

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CategoryView(Context context) {
        super(context);
    }

    public CategoryView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) (getRootView().findViewById(R.id.rv_classify));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        classifyAdapter = new ClassifyAdapter(getContext());
        recyclerView.setAdapter(classifyAdapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_classify;
    }

    /**
     * Calls notifyDataSetChanged after setList so every cell rebinds against the new list.
     */
    public void updateView(List<Tag> list) {
        classifyAdapter.setList(list);
        classifyAdapter.notifyDataSetChanged();
    }
}
