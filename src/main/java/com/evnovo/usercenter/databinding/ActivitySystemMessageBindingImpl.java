/*
 * Binds the system-message screen's views to a RecyclerView adapter. The constructor maps the
 * inflated views into slots, and invalidateAll marks everything dirty and schedules a rebind.
 * setAdapter sets bit 0x1, and executeBindings later reads and clears the dirty bits under the
 * object lock, then pushes the current adapter into the list. Setters and executeBindings meet
 * only through mDirtyFlags and mAdapter, so a setter call takes effect on the next binding pass,
 * not at once.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.SystemMessageAdapter;
import com.evnovo.usercenter.ui.model.SystemMessageViewModel;

public class ActivitySystemMessageBindingImpl extends ActivitySystemMessageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views with no expressions to their slot in the bindings array; slots 0
     * and 1 go to the root layout and the RecyclerView, which are located without ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.classify_loading, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: adapter, 0x2: SystemMessageViewModel, 0x4: rebind all
    private long mDirtyFlags = -1L;

    public ActivitySystemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots: indices 0 to 4 cover the root, the RecyclerView and the three
        // id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySystemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (evnevia.core.widget.LoadingView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
                , (evnevia.core.widget.TitleBar) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate these views during mapping.
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass run before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the rebind-all bit, which executeBindings tests together with the adapter bit.
            mDirtyFlags = 4L;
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
        if (BR.adapter == variableId) {
            setAdapter((SystemMessageAdapter) variable);
        }
        else if (BR.SystemMessageViewModel == variableId) {
            setSystemMessageViewModel((SystemMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable SystemMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 marks the adapter as changed; the field is assigned first so the pass that
            // reads mAdapter sees the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setSystemMessageViewModel(@Nullable SystemMessageViewModel SystemMessageViewModel) {
        this.mSystemMessageViewModel = SystemMessageViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, because the super call passes a local field count of
        // 0, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: bits that a setter sets while this pass runs are kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SystemMessageAdapter adapter = mAdapter;

        // 0x5 is the adapter bit 0x1 or'ed with the rebind-all bit 0x4; after only setAdapter, 0x1
        // & 0x5 = 0x1, so the adapter is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.recycleView.setAdapter(adapter);
        }
    }
}
