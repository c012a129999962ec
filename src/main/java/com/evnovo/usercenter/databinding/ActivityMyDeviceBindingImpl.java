/*
 * Binds the my-device screen's view tree to an adapter. The constructor maps the inflated views
 * into an array of slots, hands the loading view, list and title bar to the base binding, then
 * marks everything dirty. Setters store variables, and setAdapter also sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings takes and clears those bits under the object lock and
 * pushes the adapter into the RecyclerView when the adapter bit 0x2 or the full-invalidate bit 0x4
 * is set. onFieldChange returns false unconditionally, since no observable fields are registered.
 */
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyDeviceAdapter;
import com.evnovo.usercenter.ui.model.MyDeviceViewModel;

import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

public class ActivityMyDeviceBindingImpl extends ActivityMyDeviceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array. Slots 0
     * and 1 (the root layout and the list) are found through their binding tags instead, which
     * makes 4 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.classify_loading, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers slots 0–3: root, RecyclerView, title bar and loading view, in the
        // order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, since this layout registers none of its
        // variables for change callbacks.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[3]
            , (RecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags used only for mapping, so they stay off the views from here on.
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything. It replaces the all-ones start value, and
                // executeBindings tests it together with the adapter bit through mask 0x6.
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
        // An id this layout doesn't declare returns false, so the caller can tell the variable was
        // ignored.
        if (BR.MyDeviceModel == variableId) {
            setMyDeviceModel((MyDeviceViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((MyDeviceAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDeviceModel(@Nullable MyDeviceViewModel MyDeviceModel) {
        // Only stores the model. No dirty bit is set, and executeBindings never reads it.
        this.mMyDeviceModel = MyDeviceModel;
    }
    @Override
    public void setAdapter(@Nullable MyDeviceAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter as changed, so the next executeBindings reapplies it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during the pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MyDeviceAdapter adapter = mAdapter;
        // 0x6 = adapter bit 0x2 | full-invalidate bit 0x4. For example, after setAdapter alone the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so the list gets the adapter. A null adapter is
        // passed through as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recycleView.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
