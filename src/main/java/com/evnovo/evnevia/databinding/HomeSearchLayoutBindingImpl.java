/*
 * Binds the home search layout by mapping the root LinearLayout and the search text view out of
 * the inflated tree, then placing the view model's click listener on the root. Setting the view
 * model or calling invalidateAll sets a bit in mDirtyFlags and schedules a rebind. executeBindings
 * later reads and clears those bits and pushes the listener to the root view. No fields are
 * observed, so only the setter and invalidateAll cause work.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeSearchVM;

public class HomeSearchLayoutBindingImpl extends HomeSearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_search_text is found by its id and stored at slot 1 of the mapped array, and slot 0
        // is the root, which gives the count of 2 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_search_text, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks a full invalidation. Starting at -1 leaves
     * every bit set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeSearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeSearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so that a later bind on the same view can find this binding, then
        // invalidateAll queues the first pass that attaches the listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. 0x2 alone is enough
                // because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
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
        // Only id 51 belongs to this layout, matching notifyPropertyChanged(51) in the setter. Any
        // other id leaves the binding untouched and returns false so the caller knows the value
        // was not consumed.
        if (51 == variableId) {
            setHomeSearchVM((HomeSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeSearchVM(@Nullable HomeSearchVM HomeSearchVM) {
        this.mHomeSearchVM = HomeSearchVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read homeSearchVM
        HomeSearchVM homeSearchVM = mHomeSearchVM;
        android.view.View.OnClickListener homeSearchVMOnClickSearchListener = null;

        // Mask 0x3 covers both the view-model bit and the invalidation bit. A null view model
        // leaves the listener null, which removes any click handler from the root.
        if ((dirtyFlags & 0x3L) != 0) {
            if (homeSearchVM != null) {
                // read homeSearchVM.onClickSearchListener
                homeSearchVMOnClickSearchListener = homeSearchVM.onClickSearchListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(homeSearchVMOnClickSearchListener);
        }
    }
}
