/*
 * Locates the title view of fragment_reset_pwd by id and hands it to the base binding. The
 * bindings array has two slots, the root and tvTitle. The model setter stores the reference
 * without marking anything dirty. The rebind cycle still runs once after construction, but
 * executeBindings only clears the flags.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class FragmentResetPwdBindingImpl extends FragmentResetPwdBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Gives tvTitle index 1; index 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.tv_title, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: RegisterViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public FragmentResetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentResetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only clears the flags because nothing is bound to the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only until the pass started by the constructor has run, since no setter marks
            // anything dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false, and a variable of another type
        // fails the cast.
        if (BR.RegisterViewModel == variableId) {
            setRegisterViewModel((com.evnovo.usercenter.ui.model.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegisterViewModel(@Nullable com.evnovo.usercenter.ui.model.RegisterViewModel RegisterViewModel) {
        // Sets no dirty bit and requests no rebind, so the title is not touched.
        this.mRegisterViewModel = RegisterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; nothing follows because no view depends
            // on the model.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
