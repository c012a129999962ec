/*
 * Maps the banner layout's views into a 2-slot array, with the root LinearLayout at 0 and the
 * banner at 1, and passes the banner to the parent class. No expression in the layout reads a
 * variable, so the dirty flags only mark that a pass is pending, and executeBindings just clears
 * them. The view model can be set through setHomeBannerVM or through setVariable with id 47;
 * either way it is only stored.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public class HomeBannerLayoutBindingImpl extends HomeBannerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the index the private constructor casts to the banner view.
        sViewsWithIds.put(R.id.bv_banner, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeBannerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root and 1 for the banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeBannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnovo.evnevia.widget.HomeBannerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit 0x2 is ever set; bit 0x1 for the view model is never
                // raised.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (47 == variableId) {
            setHomeBannerVM((com.evnovo.evnevia.ui.home.HomeBannerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeBannerVM(@Nullable com.evnovo.evnevia.ui.home.HomeBannerVM HomeBannerVM) {
        // No dirty bit, notification or rebind follows, so no view changes.
        this.mHomeBannerVM = HomeBannerVM;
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
            // Taking and clearing the flags under the lock is the whole pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
        // nothing is bound to an expression in this layout
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeBannerVM
        flag 1 (0x2L): null
    flag mapping end*/
}
