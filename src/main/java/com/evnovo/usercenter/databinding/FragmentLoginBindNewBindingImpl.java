/*
 * Concrete account-binding fragment binding. It locates eight views, the root and seven id-mapped
 * children, and passes them to the base constructor. It accepts a LoginBindViewModel through
 * setVariable or its setter, but no view reads the model, so executeBindings only clears the dirty
 * flags.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class FragmentLoginBindNewBindingImpl extends FragmentLoginBindNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Every child is found by view id, so slots 1 to 7 come from this map and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ed_mobile, 2);
        sViewsWithIds.put(R.id.iv_mobile_cancle, 3);
        sViewsWithIds.put(R.id.ed_value, 4);
        sViewsWithIds.put(R.id.tv_btn_send, 5);
        sViewsWithIds.put(R.id.tv_link, 6);
        sViewsWithIds.put(R.id.tv_btn_finish, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: LoginBindViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public FragmentLoginBindNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the root at 0 and the seven children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnovo.usercenter.ui.view.LastInputEditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root while the views were being mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets rebind all (0x2), so hasPendingBindings returns true until the next
            // executeBindings.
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
        // Only the LoginBindViewModel id is accepted; any other id returns false and stores
        // nothing.
        if (BR.LoginBindViewModel == variableId) {
            setLoginBindViewModel((com.evnovo.usercenter.ui.model.LoginBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginBindViewModel(@Nullable com.evnovo.usercenter.ui.model.LoginBindViewModel LoginBindViewModel) {
        // Stores the reference only. Because no view reads the model, no dirty bit is set and no
        // rebind is requested, and getLoginBindViewModel returns the new value at once.
        this.mLoginBindViewModel = LoginBindViewModel;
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
            // The flags are read and set to zero under the lock, so an invalidateAll on another
            // thread cannot be erased between the read and the clear.
            mDirtyFlags = 0;
        }
    }
}
