/*
 * Concrete binding for the my-store layout. The constructor resolves five view slots from the
 * inflated tree, passes the four named widgets to the base type and resets the dirty bits to the
 * single full-invalidate bit. setVariable routes the two known variable ids to their setters,
 * which only store the values. executeBindings takes and clears mDirtyFlags under the lock but
 * applies nothing to any view.
 */
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyStoreAdapter;
import com.evnovo.usercenter.ui.model.MyStoreViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;
import evnevia.core.widget.TitleBar;

public class ActivityMyStoreBindingImpl extends ActivityMyStoreBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every named view, including the list and the refresh layout, is found by id here. Only slot
     * 0, the root LinearLayout, comes from its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycle_view, 3);
        sViewsWithIds.put(R.id.classify_loading, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, because no observable variable is registered. onFieldChange
        // therefore has nothing to handle.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[4]
            , (SwipeRecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. After construction it is the only bit this class
                // sets, since neither setter touches mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than the view model and the adapter yield false and leave the binding
        // unchanged.
        if (BR.MyStoreViewModel == variableId) {
            setMyStoreViewModel((MyStoreViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((MyStoreAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyStoreViewModel(@Nullable MyStoreViewModel MyStoreViewModel) {
        // Stores the reference only; no dirty bit or property notification follows.
        this.mMyStoreViewModel = MyStoreViewModel;
    }
    @Override
    public void setAdapter(@Nullable MyStoreAdapter adapter) {
        // Likewise stores only the reference, so no rebind is scheduled here.
        this.mAdapter = adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing here makes hasPendingBindings report false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
