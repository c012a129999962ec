/*
 * Implements the activity_cancle binding. It finds the root LinearLayout and nine id-bearing views
 * in one pass and passes them to the base constructor. It tracks rebind state in mDirtyFlags:
 * invalidateAll sets the flag, hasPendingBindings reads it, and executeBindings clears it, each
 * under the instance lock. executeBindings touches no view, so setting a model leaves every view
 * as it is.
 */
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityCancleBindingImpl extends ActivityCancleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so ids
     * start at 1. For example, R.id.ed_mobile maps to 3, so bindings[3] becomes edMobile.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_close, 1);
        sViewsWithIds.put(R.id.tv_login_type, 2);
        sViewsWithIds.put(R.id.ed_mobile, 3);
        sViewsWithIds.put(R.id.iv_mobile_cancle, 4);
        sViewsWithIds.put(R.id.ed_value, 5);
        sViewsWithIds.put(R.id.tv_btn_send, 6);
        sViewsWithIds.put(R.id.iv_see_pwd, 7);
        sViewsWithIds.put(R.id.forget_password, 8);
        sViewsWithIds.put(R.id.tv_btn_finish, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityCancleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: the root at index 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCancleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. The first argument,
        // edMobile, comes from slot 3.
        super(bindingComponent, root, 0
            , (com.evnovo.usercenter.ui.view.LastInputEditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view. This
        // lets a later bind on the same view find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. 0x2 replaces the initial -1.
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
        // Only the BR id for CancleViewModel is accepted. Any other id returns false and changes
        // nothing. A non-null value of another type fails the cast.
        if (BR.CancleViewModel == variableId) {
            setCancleViewModel((com.evnovo.usercenter.ui.model.CancleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCancleViewModel(@Nullable com.evnovo.usercenter.ui.model.CancleViewModel CancleViewModel) {
        // Only stores the reference. It sets no dirty flag and requests no rebind.
        this.mCancleViewModel = CancleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is what makes hasPendingBindings return false after
            // a binding pass.
            mDirtyFlags = 0;
        }
    }
}
