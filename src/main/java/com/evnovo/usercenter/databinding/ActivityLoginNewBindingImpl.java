/*
 * Binds activity_login_new, mapping its root LinearLayout and the content_panel FrameLayout and
 * nothing else. The constructor gets both views from mapBindings, passes the FrameLayout to the
 * base class, clears the root's tag and registers this binding on the root. It then calls
 * invalidateAll, which sets the one dirty bit and schedules a pass. The layout has no variables
 * and no observed fields, so setVariable and onFieldChange return false, and executeBindings only
 * clears the flags.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Places content_panel, found by id, in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.content_panel, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: rebind all
    private long mDirtyFlags = -1L;

    public ActivityLoginNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 2 slots, matching the root plus the single id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets bit 0x1 and calls requestRebind, so the first pass is scheduled during
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Without variables, every id is rejected and the returned false tells the caller that
        // nothing was stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock; no view reads the value afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
